package vip

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner

/**
 * Whether the app is in the foreground, for screens that open the VIP centre or the recharge dialog:
 * [state] is 1 while the app's process lifecycle is at least STARTED (a screen is visible), else 0,
 * in which case the caller defers the navigation to its onResume.
 */
object VipGate {

    @JvmStatic
    val state: Int
        get() = if (ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) 1 else 0
}
