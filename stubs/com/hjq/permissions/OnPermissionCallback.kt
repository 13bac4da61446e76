// Stand-in for XXPermissions (com.hjq.permissions, served by no registry): the result of one
// request, the asked permissions split into those granted and those denied (deniedList empty =
// all granted).
package com.hjq.permissions

import com.hjq.permissions.permission.base.IPermission

fun interface OnPermissionCallback {
    fun onResult(grantedList: MutableList<IPermission>, deniedList: MutableList<IPermission>)
}
