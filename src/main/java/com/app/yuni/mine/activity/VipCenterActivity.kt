/*
 * Membership page with a horizontal list of plan cards, a vertical list of benefits and a
 * subscribe button priced from the selected plan. initData asks the view model for the package
 * list. observeViewModel forwards each result to VipCenterAction with code 1, and plan-card taps
 * reach VipCenterAction with code 0. refreshSubscribeButton and the subscribe click both read
 * planList and selectedPlanIndex. Opening the pay dialog sets consumeNotVipOnClose and
 * ForceLogoutState.flag; onDestroy resets the flag and clears the app's pending vip state, but
 * only when the activity is finishing.
 */
package com.app.yuni.mine.activity

import app.mine.adapter.BenefitAdapter
import app.mine.adapter.VipPlanAdapter
import android.annotation.SuppressLint
import android.os.CountDownTimer
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.yuni.libutil.ToastUtil
import com.app.yuni.mine.MineApplication
import com.app.yuni.mine.R
import com.app.yuni.mine.fragment.AlipayPaymentFragment
import androidx.core.os.bundleOf
import com.app.yuni.mine.vm.VipCenterViewModel
import com.core.base.ktx.AppLogger
import dagger.hilt.android.AndroidEntryPoint
import app.mine.binding.VipCenterBinding
import app.membership.model.MembershipSkuEntity
import app.session.auth.ForceLogoutState

// 会员中心页面：套餐卡片横向列表 + 权益列表，选中套餐后底部显示对应续费说明和价格
@AndroidEntryPoint
class VipCenterActivity : BaseHiltVmActivity8<VipCenterBinding, VipCenterViewModel>() {

    /**
     * Each tap passes the tapped card's position on to VipCenterAction.
     */
    @JvmField val planAdapter = VipPlanAdapter { position ->
        VipCenterAction(this, 0).invoke(position)
    }
    @JvmField val privilegeAdapter = BenefitAdapter()

    // 记录当前选中的套餐索引，用于续费说明和按钮价格更新
    @JvmField var selectedPlanIndex: Int = 0

    // 记录当前倒计时对象，便于离开页面时主动释放
    @JvmField var countDownTimer: CountDownTimer? = null

    // 缓存当前套餐列表，方便按钮根据真实价格动态回填
    @JvmField var planList: List<MembershipSkuEntity> = emptyList()

    // 关闭时只在页面真正结束后消化一次 vip 待处理态，避免页面重建时误消费
    @JvmField
    var consumeNotVipOnClose: Boolean = false

    // ==================== 数据获取（服务器） ====================

    override fun observeViewModel() {
        // 观察套餐列表，刷新套餐、权益和按钮文案
        viewModel.vipPackageLiveDataView.observe(this) { resultData ->
            VipCenterAction(this, 1).invoke(resultData)
        }
    }

    // ==================== 绑定事件 ====================

    @SuppressLint("UseKtx", "CheckResult")
    override fun VipCenterBinding.initView() {
        // 返回按钮关闭页面
        ivBack.setOnClickListener { finish() }

        // 套餐卡片采用横向列表
        rvPlanCards.run {
            layoutManager = LinearLayoutManager(this@VipCenterActivity, RecyclerView.HORIZONTAL, false)
            adapter = planAdapter
        }

        // 权益列表用垂直列表承载
        rvPrivilegeList.run {
            layoutManager = LinearLayoutManager(this@VipCenterActivity, RecyclerView.VERTICAL, false)
            adapter = privilegeAdapter
        }

        AppLogger.onViewsClick(
            btnSubscribe,
            tvAgreementLink,
            llContactUs
        ) {
            // The clicked view may be null, in which case no branch matches.
            when (it?.id) {
                R.id.btn_subscribe -> {
                    // 开通按钮：带上选中套餐的 skuCode 打开支付弹窗（/module_mine/PayCoinDialogFragment）
                    val selectedPlan = planList.getOrNull(selectedPlanIndex)
                    // A missing plan or an empty skuCode is passed as "", and the pay sheet then
                    // reports "参数错误" without creating an order.
                    val skuCode = selectedPlan?.skuCode?.takeIf { it.isNotEmpty() } ?: ""
                    // Marks that this visit opened the pay dialog, so onDestroy later clears the
                    // pending vip state and resets the flag set on the next line, once the page is
                    // finishing.
                    consumeNotVipOnClose = true
                    ForceLogoutState.flag.set(true)
                    ToastUtil.showDialog(
                        supportFragmentManager,
                        AlipayPaymentFragment().apply { arguments = bundleOf("sku_code" to skuCode) },
                        "PayCoinDialogFragment",
                        false
                    )
                }
                R.id.tv_agreement_link -> {
                    // 点击协议链接跳到 web 页面，展示"会员自动续费服务协议"
                    ToastUtil.navigate(
                        "/module_web/WebActivity",
                        "web_extra_title" to "会员自动续费服务协议",
                        "web_extra_url" to "https://h5.service.example/membership-service-agreement/"
                    )
                }
                R.id.ll_contact_us -> {
                    // 联系我们暂不处理
                }
            }
        }
    }

    /**
     * Handles only the agreement link, opening the same title and page as the click branch in
     * initView.
     */
    fun onClick(v: View) {
        // 协议链接跳转到 web 页面
        if (v.id == R.id.tv_agreement_link) {
            ToastUtil.navigate(
                "/module_web/WebActivity",
                "web_extra_title" to "会员自动续费服务协议",
                "web_extra_url" to "https://h5.service.example/membership-service-agreement/"
            )
        }
    }

    override fun onDestroy() {
        // 避免页面销毁后倒计时继续回调，导致更新旧 View
        countDownTimer?.cancel()
        // Cleared so the cancelled timer is not kept by this activity.
        countDownTimer = null
        // 仅在页面"逻辑上已结束"（不含屏幕旋转重建）时消化一次 vip 待处理态
        if (isFinishing && consumeNotVipOnClose) {
            // When MineApplication.instance is null, neither the pending vip state nor
            // ForceLogoutState.flag is reset.
            MineApplication.instance?.let { app ->
                AppLogger.log(app, "MineApplication onVipCenterClosed")
                // 清除 vip 待处理态
                app.clearPendingVip()
                ForceLogoutState.flag.set(false)
            }
        }
        super.onDestroy()
    }

    // ==================== 业务逻辑 ====================

    /**
     * 页面初始化时拉取套餐列表。
     */
    override fun initListener() {
    }

    override fun initData() {
        // Results arrive later through vipPackageLiveDataView, observed in observeViewModel.
        viewModel.loadVipPackageList()
    }

    // 刷新底部按钮文案，按钮直接展示选中套餐的价格
    fun refreshSubscribeButton() {
        // An empty list or an index past its end gives null, which hides the renewal note and
        // shows the default subscribe text.
        val currentPlan = planList.getOrNull(selectedPlanIndex)

        // 有续费说明时展示，否则隐藏
        val renewalTips = currentPlan?.renewTips?.takeIf { it.isNotBlank() }
            ?: ""
        if (renewalTips.isNullOrBlank()) {
            requireBinding().tvRenewalNote.visibility = View.GONE
        } else {
            requireBinding().tvRenewalNote.visibility = View.VISIBLE
            requireBinding().tvRenewalNote.text = currentPlan?.renewTips ?: ""
        }

        // For example, salePrice 30.0 shows "30元开通" and 29.9 shows "29.9元开通". A null salePrice
        // counts as 0.0 and gives "0元开通".
        requireBinding().btnSubscribe.text = currentPlan?.let { plan ->
            val salePrice = plan.salePrice ?: 0.0
            // 接口返回价格可能带小数，整数价格去掉小数部分展示
            val safePrice = if (salePrice == salePrice.toLong().toDouble()) {
                salePrice.toLong().toString()
            } else {
                salePrice.toString()
            }
            "${safePrice}元开通"
        } ?: getString(R.string.mine_vip_subscribe_now)
    }

    companion object {
        const val initialCode = 0
    }
}
