// Stand-in for XXPermissions (com.hjq.permissions, served by no registry): a runtime permission
// checked with ContextCompat.checkSelfPermission. On Android versions where the permission does
// not exist yet (below fromAndroidVersion) or no longer applies (above untilAndroidVersion), the
// older / newer permission named for that range is checked and requested instead; when none is
// named there, nothing needs asking and the permission counts as granted.
package com.hjq.permissions.permission.common

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import com.hjq.permissions.permission.base.IPermission

open class DangerousPermission(
    private val permissionName: String,
    private val fromAndroidVersion: Int = 1,
    private val beforeName: String? = null,
    private val untilAndroidVersion: Int = Int.MAX_VALUE,
    private val afterName: String? = null,
) : IPermission {

    override fun getPermissionName(): String = permissionName

    /** The permission to check and request on this device, null when none applies. */
    open fun runtimePermissionName(): String? = when {
        Build.VERSION.SDK_INT < fromAndroidVersion -> beforeName
        Build.VERSION.SDK_INT > untilAndroidVersion -> afterName
        else -> permissionName
    }

    override fun isGrantedPermission(context: Context): Boolean {
        val name = runtimePermissionName() ?: return true
        return ContextCompat.checkSelfPermission(context, name) == PackageManager.PERMISSION_GRANTED
    }

    override fun equals(other: Any?): Boolean =
        other is IPermission && other.getPermissionName() == permissionName

    override fun hashCode(): Int = permissionName.hashCode()

    override fun toString(): String = permissionName
}
