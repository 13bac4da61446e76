/*
 * Gathers permission strings from IPermission objects into one static list, skipping repeats.
 */
package app.utils;

import com.hjq.permissions.permission.base.IPermission;

import common.MathUtils;

import java.util.ArrayList;
import java.util.Iterator;

public abstract class PermissionUtils {

    public static final ArrayList permissions = new ArrayList();

    /**
     * The parameter hides the static field of the same name, so the static list is reached as
     * PermissionUtils.permissions. Each X() string is added only if MathUtils.contains does not
     * report it already collected.
     */
    public static void addUniquePermissions(ArrayList permissions) {
        if (!permissions.isEmpty()) {
            Iterator it = permissions.iterator();
            while (it.hasNext()) {
                String iPermission = ((IPermission) it.next()).X();
                ArrayList collected = PermissionUtils.permissions;
                if (!MathUtils.contains(iPermission, collected)) {
                    collected.add(iPermission);
                }
            }
        }
    }

}
