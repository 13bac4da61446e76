package permission

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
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
    ) = request(XXPermissions.with(fragment), permissions, onGranted, onPartlyGranted, onDenied)

    @JvmStatic
    fun request(
        activity: FragmentActivity,
        permissions: Array<IPermission>,
        onGranted: () -> Any?,
        onPartlyGranted: (Any?) -> Any?,
        onDenied: (Any?) -> Any?
    ) = request(XXPermissions.with(activity), permissions, onGranted, onPartlyGranted, onDenied)

    private fun request(
        requester: XXPermissions,
        permissions: Array<IPermission>,
        onGranted: () -> Any?,
        onPartlyGranted: (Any?) -> Any?,
        onDenied: (Any?) -> Any?
    ) {
        requester.permissions(permissions.toList()).request { granted, denied ->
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
