// Stand-in for GoRouter (com.wyjson.router, served by no registry): one navigation request.
// GoRouter.getInstance().build(path) gives it; getExtras() is the Bundle that becomes the started
// activity's Intent extras or the fragment's arguments; withFlags() sets the Intent flags;
// go(...) resolves the path and opens it (an Activity path starts the activity and returns null, a
// Fragment path returns a new instance). A Card is also a CardMeta, so the same build(path) serves
// route registration.
package com.wyjson.router.model

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import com.wyjson.router.GoRouter
import com.wyjson.router.callback.GoCallback

class Card(path: String, bundle: Bundle?) : CardMeta(path) {
    private var extras: Bundle = bundle ?: Bundle()

    var flags: Int = 0
        private set

    /** The context of the last go(); the Application when go() had none. */
    var context: Context? = null
        internal set

    fun getExtras(): Bundle = extras

    fun with(bundle: Bundle?): Card {
        if (bundle != null) extras = bundle
        return this
    }

    fun withFlags(flag: Int): Card {
        flags = flag
        return this
    }

    fun go(): Any? = GoRouter.getInstance().go(null, this, null, null)

    fun go(context: Context?): Any? = GoRouter.getInstance().go(context, this, null, null)

    fun go(context: Context?, callback: GoCallback?): Any? =
        GoRouter.getInstance().go(context, this, null, callback)

    fun go(context: Context?, activityResultLauncher: ActivityResultLauncher<Intent>?): Any? =
        GoRouter.getInstance().go(context, this, activityResultLauncher, null)

    override fun toString(): String = "Card{path='$path', extras=$extras, flags=$flags}"
}
