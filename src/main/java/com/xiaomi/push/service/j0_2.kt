package com.xiaomi.push.service

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment

/**
 * The app's prompt for permissions that the user denied (the compiler placed this app class in the
 * push SDK's package): [v] takes the denied permissions, [w] shows a dialog that names them and
 * opens the app's settings page, where they can be granted. [u] starts over with no permission.
 */
@Suppress("ClassName")
class j0_2 private constructor(private val context: Context) {

    constructor(activity: Activity) : this(activity as Context)

    constructor(fragment: Fragment) : this(fragment.requireContext())

    private val denied = ArrayList<String>()

    fun u() {
        denied.clear()
    }

    fun v(deniedPermissions: List<String>) {
        denied.addAll(deniedPermissions)
    }

    fun w() {
        val names = denied.distinct().joinToString("、") { it.substringAfterLast('.') }
        AlertDialog.Builder(context)
            .setTitle("权限未开启")
            .setMessage("以下权限被拒绝：$names\n请在设置中开启后重试。")
            .setNegativeButton("取消", null)
            .setPositiveButton("去设置") { _, _ ->
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
                if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            }
            .show()
    }
}
