/*
 * Runs one of two jobs chosen by kind. Kind 0 runs the payload as a BackgroundTask. Any other kind
 * treats the payload as a Context and flushes the records queued in TrafficStore.pending into the
 * traffic table.
 */
package app.holder;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import eh.TrafficDbHelper;

import zg.Logger2;

import java.util.ArrayList;
import java.util.Iterator;

public final class DbTask extends BaseTask {

	public final int kind;

	public final Object payload;

	public DbTask(final int kind, final Object payload) {
		super();
		this.kind = kind;
		this.payload = payload;
	}

	@Override
	public final void run() {
		switch (kind) {
			case 0:
				((BackgroundTask) payload).run();
				return;
			default:
				// Takes the pending traffic records and writes them to the database in one transaction
				ArrayList list;
				// The queue is copied and cleared under its lock, so producers wait only for the
				// copy and not for the disk writes, and no record is taken by two flushes.
				synchronized (TrafficStore.lock) {
					list = new ArrayList(TrafficStore.pending);
					TrafficStore.pending.clear();
				}
				Context ctx = (Context) payload;
				try {
					// The shared helper is created on first use under this lock, so concurrent
					// flushes build only one.
					synchronized (TrafficDbHelper.lock) {
						TrafficDbHelper helper = TrafficStore.dbHelper;
						if (helper == null) {
							helper = new TrafficDbHelper(ctx, "traffic.db", null, 1);
							TrafficStore.dbHelper = helper;
						}
						SQLiteDatabase db = helper.getWritableDatabase();
						db.beginTransaction();
						try {
							Iterator it = list.iterator();
							while (it.hasNext()) {
								TrafficRecord record = (TrafficRecord) it.next();
								ContentValues values = new ContentValues();
								values.put("package_name", record.packageName);
								values.put("message_ts", Long.valueOf(record.messageTs));
								values.put("network_type", Integer.valueOf(record.networkType));
								values.put("bytes", Long.valueOf(record.bytes));
								values.put("rcv", Integer.valueOf(record.rcv));
								values.put("imsi", record.imsi);
								db.insert("traffic", null, values);
							}
							// Without this mark, endTransaction in the finally block rolls back
							// every insert of the batch, for example when the loop throws.
							db.setTransactionSuccessful();
						} finally {
							db.endTransaction();
						}
					}
				} catch (Throwable e) {
					// Any failure, including opening the database, is only logged, and the task
					// then ends normally.
					Logger2.error(e);
				}
		}
	}
}
