/*
 * Keeps the work configuration, a component for SystemJobService under the application context,
 * and the test-config flag for building scheduler jobs.
 */
package app.jobs;

import android.content.ComponentName;
import android.content.Context;

import androidx.work.impl.background.systemjob.SystemJobService;
import androidx.work.j_2;
import androidx.work.v_2;

public final class SystemJobInfoConverter {
    public static final String TAG = v_2.g("SystemJobInfoConverter");
    public final j_2 mConfiguration;
    public final ComponentName mService;
    public final boolean mUseTestConfig;

    public SystemJobInfoConverter(Context context, j_2 configuration, boolean useTestConfig) {
        this.mConfiguration = configuration;
        this.mService = new ComponentName(context.getApplicationContext(), SystemJobService.class);
        this.mUseTestConfig = useTestConfig;
    }
}
