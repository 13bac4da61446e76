/*
 * Runnable that passes one messaging event, with its service, time and flag, to the matching
 * PowerStats hook: action 0 for a sent message, 1 for a received message, 2 for a ping and any
 * other value for a pong. Each hook call is wrapped so that an Exception is logged with its
 * message instead of leaving run, which stops a failing hook from reaching whatever thread
 * executes the task.
 */
package app.holder;

import com.xiaomi.push.service.XMPushService;

import logging.Logger2;

public final class PowerStatsTask implements Runnable {

    public final int action;
    public final boolean enabled;
    public final XMPushService service;
    public final long time;

    public PowerStatsTask(XMPushService service, long time, boolean flag, int action) {
        this.action = action;
        this.service = service;
        this.time = time;
        this.enabled = flag;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                try {
                    PowerStats.onSendMsg(this.service, this.time, this.enabled);
                } catch (Exception exception) {
                    Logger2.log("PowerStatsSP onSendMsg exception: " + exception.getMessage());
                }
                break;
            case 1:
                try {
                    PowerStats.onReceiveMsg(this.service, this.time, this.enabled);
                } catch (Exception exception) {
                    Logger2.log("PowerStatsSP onReceiveMsg exception: " + exception.getMessage());
                }
                break;
            case 2:
                try {
                    PowerStats.onPing(this.service, this.time, this.enabled);
                } catch (Exception exception) {
                    Logger2.log("PowerStatsSP onPing exception: " + exception.getMessage());
                }
                break;
            // Any action outside 0 to 2, negatives included, falls through to onPong.
            default:
                try {
                    PowerStats.onPong(this.service, this.time, this.enabled);
                } catch (Exception exception) {
                    Logger2.log("PowerStatsSP onPong exception: " + exception.getMessage());
                }
                break;
        }
    }
}
