package permission

import androidx.fragment.app.Fragment
import com.hjq.permissions.XXPermissions
import com.hjq.permissions.permission.base.IPermission

/**
 * The app's permission request over XXPermissions. Everything granted: [onGranted]. Otherwise
 * the names of the granted ones go to [onPartlyGranted] (only when some were granted) and the
 * names of the denied ones to [onDenied].
 */
object PermissionManager {

    @JvmStatic
    fun request(
        fragment: Fragment,
        permissions: Array<IPermission>,
        onGranted: () -> Any?,
        onPartlyGranted: (Any?) -> Any?,
        onDenied: (Any?) -> Any?
    ) {
        XXPermissions.with(fragment).permissions(permissions.toList()).request { granted, denied ->
            if (denied.isEmpty()) {
                onGranted()
            } else {
                if (granted.isNotEmpty()) {
                    onPartlyGranted(granted.map { it.getPermissionName() })
                }
                onDenied(denied.map { it.getPermissionName() })
            }
        }
    }
}
