/*
 * Runs one of two jobs picked by taskType. Type 0 works on a PacketQueue payload. It waits until
 * enough time has passed since the first recorded attempt, then applies settings with false,
 * optionally schedules a PeriodicJob and registers an ActivityTracker, and applies settings again
 * with true. Any other type sets the flag named by the String payload in FlagRegistry. The payload
 * must match the branch, or the cast throws.
 */
package app.holder;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.xiaomi.push.service.j0_2;

import logging.Logger2;

public final class BackgroundTask implements Runnable {
    public final int taskType;
    public final Object payload;

    public BackgroundTask(int taskType, Object payload) {
        this.taskType = taskType;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.taskType) {
            case 0:
                PacketQueue queue = (PacketQueue) this.payload;

                Context context = (Context) queue.context;
                IntimacyRepo intimacyRepo = IntimacyRepo.getInstance(context);
                j0_2 config = j0_2.d(context);
                SharedPreferences prefs = context.getSharedPreferences("mipush_extra", 0);
                long currentTime = System.currentTimeMillis();
                // On the first run nothing is stored, so getLong returns currentTime itself and
                // the equality check below saves it; later runs read that saved first attempt.
                long firstTryTime = prefs.getLong("first_try_ts", currentTime);
                if (firstTryTime == currentTime) {
                    prefs.edit().putLong("first_try_ts", currentTime).commit();
                }
                // nothing runs until two days after the first attempt
                if (Math.abs(currentTime - firstTryTime) < 172800000) {
                    // Math.abs also holds runs back when the clock has moved before the stored
                    // time: stored 10,000 and now 5,000 gives 5,000 ms, which is under the limit,
                    // so the method returns.
                    return;
                }

                queue.applySettings(config, intimacyRepo, false);

                String startSeconds;
                if (config.m(87, true)) {
                    int configuredInterval = config.c(88, 86400);
                    // The interval is at least 60: a configured 30 is scheduled as 60, while the
                    // default 86400 is kept.
                    int interval = Math.max(60, configuredInterval);
                    PeriodicJob job = new PeriodicJob();
                    job.interval = interval;
                    job.context = context;
                    intimacyRepo.schedule(job, interval, 0);
                }

                AppContextHolder.init(context);

                if (config.m(68, false)) {
                    try {
                        Application application = null;
                        if (context instanceof Application) {
                            application = (Application) context;
                        } else {
                            application = (Application) context.getApplicationContext();
                        }
                        long nowMillis = System.currentTimeMillis();
                        // The start time is in whole seconds, so 5,999 ms becomes "5".
                        startSeconds = String.valueOf(nowMillis / 1000L);
                        ActivityTracker tracker = new ActivityTracker(0);
                        tracker.disposable = context;
                        tracker.currentActivity = startSeconds;
                        application.registerActivityLifecycleCallbacks(tracker);
                    } catch (Exception e) {
                        // A failure while building or registering the tracker is only logged, so
                        // the second applySettings call below still runs.
                        Logger2.logException(e);
                    }
                }
                queue.applySettings(config, intimacyRepo, true);
                break;
            default:
                // Every taskType other than 0 comes here, and payload must then be the String flag
                // name.
                FlagRegistry.getInstance().setFlag((String) this.payload, true);
        }
    }
}
