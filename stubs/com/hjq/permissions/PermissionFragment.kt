// Stand-in for XXPermissions (com.hjq.permissions, served by no registry): the invisible fragment
// that asks the system through the activity's permission request
// (ActivityResultContracts.RequestMultiplePermissions) and removes itself once answered. Made
// again by the FragmentManager after a process restore, it has no request and just goes away.
package com.hjq.permissions

import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

class PermissionFragment : Fragment() {

    private var permissionNames: Array<String>? = null
    private var onAnswered: (() -> Unit)? = null
    private var launched = false

    private val launcher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (permissionNames == null) removeSelf()
    }

    override fun onResume() {
        super.onResume()
        val names = permissionNames ?: return
        if (!launched) {
            launched = true
            launcher.launch(names)
        }
    }

    private fun finish() {
        val answered = onAnswered
        onAnswered = null
        permissionNames = null
        removeSelf()
        answered?.invoke()
    }

    private fun removeSelf() {
        if (isAdded) parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
    }

    internal companion object {
        private const val TAG = "com.hjq.permissions.PermissionFragment"

        fun request(activity: FragmentActivity, names: List<String>, onAnswered: () -> Unit) {
            val fragment = PermissionFragment()
            fragment.permissionNames = names.toTypedArray()
            fragment.onAnswered = onAnswered
            activity.supportFragmentManager.beginTransaction().add(fragment, TAG).commitAllowingStateLoss()
        }
    }
}
