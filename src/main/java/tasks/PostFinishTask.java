package tasks;

import android.content.Context;
import android.content.Intent;
import android.os.Process;

import com.app.yuni.App;

/**
 * Work posted to run after the screens were closed. Kind 2 (after a service-environment switch)
 * starts the app again from its launcher screen and ends the current process, so the next start
 * reads the newly stored environment. Other kinds do nothing.
 */
public final class PostFinishTask implements Runnable {

    public final int kind;

    public PostFinishTask(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind != 2) {
            return;
        }
        Context context = App.getInstance();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch != null) {
            launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(launch);
        }
        Process.killProcess(Process.myPid());
    }
}
