package com.app.yuni.libutil

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import com.app.yuni.App
import com.wyjson.router.GoRouter
import com.wyjson.router.model.Card

/**
 * The modules' shared helpers for toasts, navigation by route path (GoRouter) and dialogs.
 * Route extras are given as (key, value) pairs; each value goes into the Bundle under its type.
 */
object ToastUtil {

    private const val MAIN_PATH = "/module_main/MainActivity"
    private const val RECHARGE_PATH = "/module_mine/EnergyRechargeDialogFragment"
    private const val RECHARGE_TAG = "EnergyRechargeDialogFragment"

    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    /** Shows [text] as a short toast (a long one past 20 characters); null or empty shows nothing. */
    @JvmStatic
    fun showToast(text: CharSequence?) {
        if (text.isNullOrEmpty()) return
        val duration = if (text.length > 20) Toast.LENGTH_LONG else Toast.LENGTH_SHORT
        val block = { Toast.makeText(App.instance, text, duration).show() }
        if (Looper.myLooper() == Looper.getMainLooper()) block() else mainHandler.post(block)
    }

    @JvmStatic
    fun show(text: CharSequence?) = showToast(text)

    @JvmStatic
    fun show(@StringRes resId: Int) = showToast(App.instance.getString(resId))

    /** Opens the route [path] with [pairs] as its extras. */
    @JvmStatic
    fun navigate(path: String, vararg pairs: Pair<String, Any?>) {
        GoRouter.getInstance().build(path).with(bundleOf(*pairs)).go()
    }

    @JvmStatic
    fun navigateWithArgs(path: String, vararg pairs: Pair<String, Any?>) = navigate(path, *pairs)

    @JvmStatic
    fun navigateWithExtras(path: String, vararg pairs: Pair<String, Any?>) = navigate(path, *pairs)

    @JvmStatic
    fun routeTo(path: String) = navigate(path)

    /** Opens the main screen, reusing the one in the back stack and closing those above it. */
    @JvmStatic
    fun goToMain() {
        GoRouter.getInstance().build(MAIN_PATH)
            .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            .go()
    }

    /** Opens the activity of [path] from [context]; its result comes back through [launcher]. */
    @JvmStatic
    fun navigateForResult(
        context: Context,
        path: String,
        launcher: ActivityResultLauncher<Intent>,
        vararg pairs: Pair<String, Any?>,
    ) {
        GoRouter.getInstance().build(path).with(bundleOf(*pairs)).go(context, launcher)
    }

    /** Adds [pairs] to the extras of [card]. */
    @JvmStatic
    fun putExtras(card: Card, vararg pairs: Pair<String, Any?>): Card {
        card.getExtras().putAll(bundleOf(*pairs))
        return card
    }

    /**
     * Shows [dialog] under [tag]; [showNow] commits at once (DialogFragment.showNow). Returns the
     * dialog, or null when it was not shown: the manager has saved its state or is destroyed, or
     * a fragment with [tag] is already there.
     */
    @JvmStatic
    fun showDialog(fragmentManager: FragmentManager, dialog: DialogFragment, tag: String, showNow: Boolean): DialogFragment? {
        if (fragmentManager.isStateSaved || fragmentManager.isDestroyed) return null
        if (fragmentManager.findFragmentByTag(tag) != null) return null
        if (showNow) dialog.showNow(fragmentManager, tag) else dialog.show(fragmentManager, tag)
        return dialog
    }

    @JvmStatic
    fun showFragment(manager: FragmentManager, fragment: DialogFragment, tag: String, show: Boolean): DialogFragment? =
        showDialog(manager, fragment, tag, show)

    /**
     * Shows [dialog] under [tag]; each result it sets under [requestKey] reaches [listener] while
     * [owner] is started.
     */
    @JvmStatic
    fun showForResult(
        fragmentManager: FragmentManager,
        owner: LifecycleOwner,
        dialog: DialogFragment,
        tag: String,
        requestKey: String,
        listener: (Bundle) -> Any?,
    ): DialogFragment? {
        fragmentManager.setFragmentResultListener(requestKey, owner) { _, bundle -> listener(bundle) }
        return showDialog(fragmentManager, dialog, tag, false)
    }

    @JvmStatic
    fun showWithResult(
        fragmentManager: FragmentManager,
        owner: LifecycleOwner,
        dialog: DialogFragment,
        tag: String,
        requestKey: String,
        listener: (Bundle) -> Any?,
    ): DialogFragment? = showForResult(fragmentManager, owner, dialog, tag, requestKey, listener)

    @JvmStatic
    fun showDialogForResult(
        fragmentManager: FragmentManager,
        owner: LifecycleOwner,
        dialog: DialogFragment,
        tag: String,
        requestKey: String,
        listener: (Bundle) -> Any?,
    ): DialogFragment? = showForResult(fragmentManager, owner, dialog, tag, requestKey, listener)

    /** Shows the token recharge sheet (the route /module_mine/EnergyRechargeDialogFragment). */
    @JvmStatic
    fun showRechargeDialog(fragmentManager: FragmentManager): DialogFragment? {
        val dialog = GoRouter.getInstance().build(RECHARGE_PATH).go() as? DialogFragment ?: return null
        return showDialog(fragmentManager, dialog, RECHARGE_TAG, false)
    }

    /**
     * Sets [placeholder] as the background of [view], tinted with [color] ("#RRGGBB" or
     * "#AARRGGBB") when it parses; blank or invalid leaves it untinted.
     */
    @JvmStatic
    fun loadBackground(view: View, color: String?, placeholder: Drawable?) {
        view.background = placeholder
        val tint = color?.trim()?.takeIf { it.isNotEmpty() }?.let {
            try {
                Color.parseColor(it)
            } catch (e: IllegalArgumentException) {
                null
            }
        }
        view.backgroundTintList = tint?.let { ColorStateList.valueOf(it) }
    }
}
