/*
 * Sets up the welcome screen by registering a BackPressCallback with the back dispatcher and
 * scheduling a DeferredAction through runWhenReady. The data and listener hooks do nothing.
 */
package com.app.yuni.welcome.activity

import com.app.yuni.home.activity.BackPressCallback
import com.app.yuni.message.activity.DeferredAction
import com.app.yuni.welcome.vm.WelcomeVm
import com.core.base.ktx.runWhenReady
import app.base.activity.HiltVbVmSimpleActivity
import app.welcome.binding.WelcomeActivityBinding

class WelcomeActivity : HiltVbVmSimpleActivity<WelcomeActivityBinding, WelcomeVm>() {

    companion object {
        private const val DEFAULT_MODE = 0
    }
    override fun WelcomeActivityBinding.initView() {
        onBackPressedDispatcher.addCallback(this@WelcomeActivity, BackPressCallback(1, true))
        this@WelcomeActivity.runWhenReady(DeferredAction(5, this, this@WelcomeActivity))
    }

    override fun initData() = Unit

    override fun initListener() = Unit
}
