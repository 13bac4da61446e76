/*
 * Captures the details of one connection drop when it is constructed. When some thread runs it, it
 * passes those details unchanged to PushStatsUtils.recordDisconnect for statistics.
 */
package app.holder;

import com.xiaomi.push.service.XMPushService;

import zg.Logger2;

public final class DisconnectStatsTask implements Runnable {

	public final XMPushService service;

	public final String host;

	public final boolean forced;

	public final long connectTime;

	public final int errorCode;

	public final long bytes;

	public final int networkType;

	public final String reason;

	public final int duration;

	public DisconnectStatsTask(final XMPushService service, final String host, final boolean forced,
	                           final long connectTime, final int errorCode, final long bytes, final int networkType, final String reason,
	                           final int duration) {
		super();
		this.service = service;
		this.host = host;
		this.forced = forced;
		this.connectTime = connectTime;
		this.errorCode = errorCode;
		this.bytes = bytes;
		this.networkType = networkType;
		this.reason = reason;
		this.duration = duration;
	}

	@Override
	public final void run() {
		// Exceptions from recording are caught and logged as a warning with their message only, so
		// a failed stats write does not propagate to the thread running the task. Errors are not
		// caught.
		try {
			PushStatsUtils.recordDisconnect(service, host, forced, connectTime, errorCode, bytes, networkType,
					reason, duration);
		} catch (final Exception e) {
			Logger2.warn("DisconnectStatsSP onDisconnection exception: " + e.getMessage());
		}
	}
}
