/*
 * Reports whether the device user's storage is unlocked, keeping a true answer in the shared
 * instance, whose context comes from PrefsHelper when the class loads.
 */
package app.util;

import android.content.Context;
import android.os.UserManager;

public final class UnlockChecker {

    public static final UnlockChecker instance;
    public boolean unlocked;
    public Context context;

    static {
        UnlockChecker unlockChecker = new UnlockChecker();
        unlockChecker.unlocked = false;
        unlockChecker.context = PrefsHelper.getAppContext();
        instance = unlockChecker;
    }

    /**
     * A cached true skips the query; false is checked again on every call. "user" is
     * Context.USER_SERVICE, and a null context returns false.
     */
    public final boolean isUserUnlocked() {
        if (unlocked) {
            return true;
        }
        if (context == null) {
            return false;
        }
        final UserManager systemService = (UserManager) context.getSystemService("user");
        if (systemService != null) {
            unlocked = systemService.isUserUnlocked();
        } else {
            unlocked = false;
        }
        return unlocked;
    }

}
