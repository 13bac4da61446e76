// Stand-in for XXPermissions (com.hjq.permissions, served by no registry): checks real grants
// (ContextCompat.checkSelfPermission through each IPermission) and requests the missing ones
// through the host activity's permission request (a FragmentActivity; from a Fragment, its
// activity). The callback gets the asked permissions split into granted and denied, checked again
// after the answer. With no FragmentActivity to ask from, or nothing missing, it answers at once
// with the current grants. No rationale dialogs, settings pages or interceptors.
package com.hjq.permissions

import android.content.Context
import android.content.ContextWrapper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.hjq.permissions.permission.base.IPermission
import com.hjq.permissions.permission.common.DangerousPermission

class XXPermissions private constructor(private val context: Context, private val fragment: Fragment?) {

    private val requested = ArrayList<IPermission>()

    fun permission(permission: IPermission): XXPermissions {
        if (requested.none { it.getPermissionName() == permission.getPermissionName() }) requested.add(permission)
        return this
    }

    fun permissions(permissions: List<IPermission>): XXPermissions {
        permissions.forEach { permission(it) }
        return this
    }

    fun request(callback: OnPermissionCallback?) {
        val asked = requested.toList()
        val missing = asked.filter { !it.isGrantedPermission(context) }
            .mapNotNull { runtimeName(it) }
            .distinct()
        val activity = fragment?.activity ?: findActivity(context)
        val answer: () -> Unit = {
            val granted = asked.filter { it.isGrantedPermission(context) }.toMutableList()
            val denied = asked.filter { it !in granted }.toMutableList()
            callback?.onResult(granted, denied)
        }
        if (missing.isEmpty() || activity == null || activity.isFinishing || activity.isDestroyed) {
            answer()
        } else {
            PermissionFragment.request(activity, missing, answer)
        }
    }

    companion object {
        @JvmStatic
        fun with(context: Context): XXPermissions = XXPermissions(context, null)

        @JvmStatic
        fun with(fragment: Fragment): XXPermissions = XXPermissions(fragment.requireContext(), fragment)

        /** True when every one of [permissions] is granted now. */
        @JvmStatic
        fun isGrantedPermissions(context: Context, permissions: List<IPermission>): Boolean =
            permissions.all { it.isGrantedPermission(context) }

        private fun runtimeName(permission: IPermission): String? =
            if (permission is DangerousPermission) permission.runtimePermissionName()
            else permission.getPermissionName()

        private fun findActivity(context: Context): FragmentActivity? {
            var ctx: Context? = context
            while (ctx != null) {
                if (ctx is FragmentActivity) return ctx
                ctx = (ctx as? ContextWrapper)?.baseContext
            }
            return null
        }
    }
}
