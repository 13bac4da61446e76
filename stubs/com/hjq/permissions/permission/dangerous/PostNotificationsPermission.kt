// Stand-in for XXPermissions (com.hjq.permissions, served by no registry): POST_NOTIFICATIONS, a
// runtime permission from Android 13 (API 33). Below that no runtime request exists; it counts as
// granted while the app's notifications are enabled (NotificationManagerCompat).
package com.hjq.permissions.permission.dangerous

import android.content.Context
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import com.hjq.permissions.permission.common.DangerousPermission

class PostNotificationsPermission : DangerousPermission("android.permission.POST_NOTIFICATIONS", 33) {

    override fun isGrantedPermission(context: Context): Boolean =
        if (Build.VERSION.SDK_INT >= 33) super.isGrantedPermission(context)
        else NotificationManagerCompat.from(context).areNotificationsEnabled()
}
