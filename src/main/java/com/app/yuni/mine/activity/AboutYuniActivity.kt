package com.app.yuni.mine.activity

import android.graphics.Color
import app.mine.binding.AboutYuniActivityBinding
import com.app.yuni.mine.R
import com.core.base.ktx.SystemBars
import com.core.base.vm.EmptyViewModel

/**
 * About page (route /module_mine/AboutYuniActivity): app version, the user agreement and privacy
 * policy links (opened in the web page by ClickActionListener kind 1), and the logo that opens
 * the device info page after five quick taps (AboutYuniClickListener).
 */
class AboutYuniActivity : BaseHiltActivity<AboutYuniActivityBinding, EmptyViewModel>() {

    /** Tap counter state read and written by AboutYuniClickListener. */
    @JvmField var clickCount: Int = 0
    @JvmField var lastClickTime: Long = 0L

    override fun AboutYuniActivityBinding.initView() {
        baseStatusBarView.baseIvBack.setOnClickListener(AboutYuniClickListener(this@AboutYuniActivity, 0))
        baseStatusBarView.baseTvNavTitle.text = getString(R.string.mine_about_yuni_title)
        val versionName = runCatching { packageManager.getPackageInfo(packageName, 0).versionName }.getOrNull() ?: ""
        tvVersion.text = getString(R.string.mine_about_yuni_version, versionName)
    }

    override fun setStatusBar() {
        SystemBars.setColor(this, binding.root, Color.parseColor("#F3FBFF"), 110)
    }

    override fun initListener() {
        binding.ivLogo.setOnClickListener(AboutYuniClickListener(this, 1))
        binding.tvUserAgreement.setOnClickListener(
            ClickActionListener(this, getString(R.string.mine_about_yuni_user_agreement), USER_AGREEMENT_URL)
        )
        binding.tvPrivacyPolicy.setOnClickListener(
            ClickActionListener(this, getString(R.string.mine_about_yuni_privacy_policy), PRIVACY_POLICY_URL)
        )
    }

    override fun initData() {
    }

    companion object {
        /** Read by ClickActionListener before it opens a link; no flags are added to the route. */
        const val DEFAULT_FLAG: Int = 0
        const val USER_AGREEMENT_URL = "https://web.example/service-agreement/"
        const val PRIVACY_POLICY_URL = "https://web.example/privacy-policy/"
    }
}
