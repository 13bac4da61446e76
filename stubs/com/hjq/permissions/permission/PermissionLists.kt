// Stand-in for XXPermissions (com.hjq.permissions, served by no registry): the permissions the app
// asks for, one shared instance per name. Media reads use READ_EXTERNAL_STORAGE below Android 13;
// READ_EXTERNAL_STORAGE itself maps to READ_MEDIA_IMAGES from Android 13; WRITE_EXTERNAL_STORAGE
// grants nothing from Android 10 on (scoped storage), so there it counts as granted.
package com.hjq.permissions.permission

import com.hjq.permissions.permission.base.IPermission
import com.hjq.permissions.permission.common.DangerousPermission
import com.hjq.permissions.permission.dangerous.BluetoothConnectPermission
import com.hjq.permissions.permission.dangerous.PostNotificationsPermission

object PermissionLists {
    private const val READ_EXTERNAL_STORAGE = "android.permission.READ_EXTERNAL_STORAGE"
    private const val READ_MEDIA_IMAGES = "android.permission.READ_MEDIA_IMAGES"

    private val cache = HashMap<String, IPermission>()

    private fun cached(name: String, create: () -> IPermission): IPermission =
        synchronized(cache) { cache.getOrPut(name, create) }

    @JvmStatic
    fun getReadMediaImagesPermission(): IPermission =
        cached(READ_MEDIA_IMAGES) { DangerousPermission(READ_MEDIA_IMAGES, 33, READ_EXTERNAL_STORAGE) }

    @JvmStatic
    fun getReadMediaVideoPermission(): IPermission = cached("android.permission.READ_MEDIA_VIDEO") {
        DangerousPermission("android.permission.READ_MEDIA_VIDEO", 33, READ_EXTERNAL_STORAGE)
    }

    @JvmStatic
    fun getReadExternalStoragePermission(): IPermission = cached(READ_EXTERNAL_STORAGE) {
        DangerousPermission(READ_EXTERNAL_STORAGE, untilAndroidVersion = 32, afterName = READ_MEDIA_IMAGES)
    }

    @JvmStatic
    fun getWriteExternalStoragePermission(): IPermission = cached("android.permission.WRITE_EXTERNAL_STORAGE") {
        DangerousPermission("android.permission.WRITE_EXTERNAL_STORAGE", untilAndroidVersion = 28)
    }

    @JvmStatic
    fun getRecordAudioPermission(): IPermission =
        cached("android.permission.RECORD_AUDIO") { DangerousPermission("android.permission.RECORD_AUDIO") }

    @JvmStatic
    fun getBluetoothConnectPermission(): IPermission =
        cached("android.permission.BLUETOOTH_CONNECT") { BluetoothConnectPermission() }

    @JvmStatic
    fun getPostNotificationsPermission(): IPermission =
        cached("android.permission.POST_NOTIFICATIONS") { PostNotificationsPermission() }
}
