/*
 * Holds shared state: the Application, a weak reference to an activity, two separate lock objects,
 * and one static Handler bound to the main looper.
 */
package app.toast;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;

import toastspec.ToastContract;

public final class AppContextHolder implements ToastContract {

    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public Application application;

    public WeakReference activityRef;

    public final Object syncLock = new Object();

    public final Object callbackLock = new Object();
}
