/*
 * Shows ReloginFragment under the tag "SessionExpiredFragment" as soon as the view is set up. The
 * activity holds no state of its own, and its other lifecycle hooks do nothing.
 */
package com.app.yuni.mine.activity

import com.app.yuni.libutil.ToastUtil
import com.app.yuni.mine.fragment.ReloginFragment
import com.core.base.vm.EmptyViewModel
import app.mine.binding.SessionProxyActivityBinding

class SessionProxyActivity : BaseHiltVmActivity6<SessionProxyActivityBinding, EmptyViewModel>() {
    override fun onLoadExtras() = Unit

    override fun SessionProxyActivityBinding.initView() {
        ToastUtil.showFragment(
            manager = supportFragmentManager,
            fragment = ReloginFragment(),
            tag = "SessionExpiredFragment",
            show = true
        )
    }

    override fun observeViewModel() = Unit

    override fun initListener() = Unit

    override fun initData() = Unit
}
