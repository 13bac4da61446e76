package com.app.yuni.message.audio

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.hjq.permissions.permission.PermissionLists
import com.hjq.permissions.permission.base.IPermission
import java.util.concurrent.atomic.AtomicLong
import permission.PermissionManager

/**
 * The chat's record-audio permission: the voice record button checks and asks for it, the voice
 * call entry asks for it from the activity. Each request takes a new id in [pendingRequestId];
 * [release] moves the id on, so the answer to a request made before it is no longer the pending one.
 * (permission.AudioPermissionHelper is another class: the click-time sound feedback.)
 */
object AudioPermissionHelper {
    @JvmField
    val pendingRequestId = AtomicLong(0L)

    @JvmStatic
    fun check(context: Context): Boolean =
        PermissionLists.getRecordAudioPermission().isGrantedPermission(context)

    @JvmStatic
    fun request(fragment: Fragment) {
        pendingRequestId.incrementAndGet()
        PermissionManager.request(fragment, arrayOf<IPermission>(PermissionLists.getRecordAudioPermission()), {}, {}, {})
    }

    @JvmStatic
    fun requestPermission(activity: FragmentActivity) {
        pendingRequestId.incrementAndGet()
        PermissionManager.request(activity, arrayOf<IPermission>(PermissionLists.getRecordAudioPermission()), {}, {}, {})
    }

    @JvmStatic
    fun release(context: Context) {
        pendingRequestId.incrementAndGet()
    }
}
