package kotlin.collections;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Process;

import java.util.List;

/**
 * App statics that the build merged into this library package (the stdlib's own members of this
 * class were mapped to CollectionsKt at their call sites). r(ctx): whether this process is the
 * app's main process.
 */
public final class o_2 {

    private o_2() {
    }

    /**
     * True when the current process is the main one, named as the package. A process whose name
     * can't be found is taken as the main one.
     */
    public static boolean r(Context context) {
        String processName = null;
        if (Build.VERSION.SDK_INT >= 28) {
            processName = Application.getProcessName();
        }
        if (processName == null || processName.isEmpty()) {
            ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> processes =
                    manager != null ? manager.getRunningAppProcesses() : null;
            if (processes != null) {
                int pid = Process.myPid();
                for (ActivityManager.RunningAppProcessInfo info : processes) {
                    if (info.pid == pid) {
                        processName = info.processName;
                        break;
                    }
                }
            }
        }
        if (processName == null || processName.isEmpty()) {
            return true;
        }
        return processName.equals(context.getPackageName());
    }
}
