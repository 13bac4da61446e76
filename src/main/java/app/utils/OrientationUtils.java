/*
 * Helpers for an activity's display rotation and requested orientation, with a shared map keyed by
 * activity hash code.
 */
package app.utils;

import android.app.Activity;
import android.view.Display;
import android.view.WindowManager;

import androidx.work.d0_2;

import java.util.HashMap;

public abstract class OrientationUtils {

    public static final HashMap savedOrientations = new HashMap();

    public static boolean isReverseRotation(Activity activity) {
        Display display;
        // When d0_2.k() is true, the display comes from Activity.getDisplay. Otherwise it comes
        // from the window manager's default display, which may be null.
        if (d0_2.k()) {
            display = activity.getDisplay();
        } else {
            WindowManager windowManager = activity.getWindowManager();
            display = windowManager != null ? windowManager.getDefaultDisplay() : null;
        }
        if (display != null) {
            int rotation = display.getRotation();
            // Values 2 and 3 are Surface.ROTATION_180 and ROTATION_270. A null display counts as
            // not reversed.
            return rotation == 2 || rotation == 3;
        }
        return false;
    }

    /**
     * Sets the requested orientation to -1 (unspecified) only if it is not already -1 and the map
     * holds a value other than -1 under the activity's hash code. The map entry is left in place.
     */
    public static synchronized void restoreOrientation(Activity activity) {
        if (activity.getRequestedOrientation() == -1) {
            return;
        }
        Integer num = (Integer) savedOrientations.get(activity.hashCode());
        if (num == null) {
            return;
        }
        if (num.intValue() == -1) {
            return;
        }
        activity.setRequestedOrientation(-1);
    }

}
