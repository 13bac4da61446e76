// Stand-in for XXPermissions (com.hjq.permissions, served by no registry): one permission the app
// asks about, by its Android name ("android.permission.RECORD_AUDIO"); isGrantedPermission() checks
// the real grant.
package com.hjq.permissions.permission.base

import android.content.Context

interface IPermission {
    fun getPermissionName(): String

    fun isGrantedPermission(context: Context): Boolean
}
