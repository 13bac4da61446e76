/*
 * Shows an idol's profile page with two tab fragments in one container, a title bar that fades to
 * white as content scrolls under it, and a sticky copy of the tab row. initView resolves the route
 * fields, creates both fragments once and wires the clicks. initData loads page info for idolId
 * and hands each result to IdolProfileCallback. dispatchPageInfo pushes that info into both
 * fragments' arguments. switchTab and updateStickyTabs keep the in-content and sticky tab rows
 * styled and shown in step.
 */
package com.app.yuni.home.activity

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.asLiveData
import com.app.yuni.home.R
import com.app.yuni.home.entity.IdolPageInfoEntity
import com.app.yuni.home.fragment.IdolCardFragment
import com.app.yuni.home.fragment.IdolProfileFragment
import com.app.yuni.home.vm.IdolViewModel
import app.home.binding.HomeIdolProfileBinding
import app.home.data.sanitizePageInfo
import kotlin.math.roundToInt

class IdolProfileActivity : BaseMvvmHiltActivityC<HomeIdolProfileBinding, IdolViewModel>() {

    /**
     * Route inputs are exposed as plain fields and read in initView and initData, so they must be
     * set before those run.
     */
    @JvmField
    var idolId: Long = 0L

    @JvmField
    var routeIdolInstanceId: Long = 0L

    @JvmField
    var routeIsFriend: Boolean = false

    @JvmField
    var routeTargetId: String = ""

    @JvmField
    var routeIdolName: String = ""

    @JvmField
    var routeIdolAvatar: String = ""

    // 当前激活的 Tab，取值为 Fragment 的 tag
    private var currentTab: String = TAG_TA
    /**
     * Starts false, so a first updateStickyTabs that finds the tabs still inside the content
     * leaves the layout's initial visibility as it is; views change only when this flag flips.
     */
    private var isStickyTabsVisible: Boolean = false
    @JvmField var isFriend: Boolean = false
    @JvmField var pageInfo: IdolPageInfoEntity? = null
    @JvmField var isLoaded: Boolean = false
    @JvmField var isFriendRequestPending: Boolean = false
    @JvmField var isFriendRequestSent: Boolean = false
    @JvmField var trimmedTargetId: String = ""
    @JvmField var resolvedIdolId: Long = 0L

    /**
     * Reused buffers that getLocationOnScreen fills on every scroll callback instead of allocating
     * new arrays; index VIEW_COORDINATE_Y (1) holds the y value.
     */
    private val contentLocation = IntArray(2)
    private val titleBarLocation = IntArray(2)
    private val tabsLocation = IntArray(2)
    private val stickyTabsLocation = IntArray(2)

    override fun HomeIdolProfileBinding.initView() {
        isFriend = routeIsFriend
        trimmedTargetId = routeTargetId.trim()
        // A positive route instance id wins; otherwise the id is parsed from the trimmed target
        // id. For example, routeIdolInstanceId 0 and routeTargetId " idol_inst_42 " give 42.
        resolvedIdolId = if (routeIdolInstanceId > DEFAULT_VALUE_INT.toLong()) {
            routeIdolInstanceId
        } else {
            parseIdolInstanceId(trimmedTargetId)
        }

        binding.ivBack.setOnClickListener { onBackPressed() }
        binding.tvPageTitle.text = getString(R.string.home_idol_profile_page_title)
        binding.llTabTa.setOnClickListener { switchTab(TAG_TA) }
        binding.llTabYuniTa.setOnClickListener { switchTab(TAG_YUNI_TA) }
        binding.llStickyTabTa.setOnClickListener { switchTab(TAG_TA) }
        binding.llStickyTabYuniTa.setOnClickListener { switchTab(TAG_YUNI_TA) }

        // Fragments are created only when none is registered under TAG_TA, so a restored activity
        // keeps the fragments the manager brought back instead of adding duplicates. Both receive
        // idolId, not resolvedIdolId.
        if (supportFragmentManager.findFragmentByTag(TAG_TA) == null) {
            val taFragment = IdolProfileFragment().apply {
                arguments = bundleOf("extra_idol_profile_idol_id" to this@IdolProfileActivity.idolId)
            }
            val yuniTaFragment = IdolCardFragment().apply {
                arguments = bundleOf("extra_idol_profile_idol_id" to this@IdolProfileActivity.idolId)
            }

            supportFragmentManager.beginTransaction().apply {
                add(R.id.fl_fragment_container, taFragment, TAG_TA)
                add(R.id.fl_fragment_container, yuniTaFragment, TAG_YUNI_TA)
                hide(yuniTaFragment)
                // commitNow is needed because switchTab below looks up both fragments by tag with
                // requireNotNull, which throws if they are not yet added.
                commitNow()
            }
        }

        // currentTab already equals TAG_TA here, so this returns early only if that fragment is
        // already reported visible; otherwise it applies the tab styling to both rows.
        switchTab(TAG_TA)
        // 状态栏、置顶标签栏和标题栏需盖在滚动内容之上
        binding.statusBarView.bringToFront()
        binding.layoutStickyTabs.bringToFront()
        binding.layoutFixedTitleBar.bringToFront()

        binding.svContent.setOnScrollChangeListener { _, _, _, _, _ ->
            updateStickyTabs()
        }
        // The first call is posted rather than made directly because updateStickyTabs does nothing
        // until all four views it measures are laid out.
        binding.svContent.post { updateStickyTabs() }
        updateActionButton(isFriend)
    }

    override fun initListener() {}

    override fun initData() {
        if (idolId <= DEFAULT_VALUE_INT.toLong()) return

        // Observed with the activity as lifecycle owner; isLoaded is set before each result goes
        // to IdolProfileCallback kind 0.
        viewModel.mRepo.getIdolPageInfo(idolId) { }.asLiveData()
            .observe(this) { result ->
                isLoaded = true
                IdolProfileCallback(this, 0).invoke(result)
            }
    }

    fun switchTab(tab: String) {
        // 目标 Tab 已是当前且可见时不重复切换
        if (currentTab == tab) {
            val current = supportFragmentManager.findFragmentByTag(tab)
            if (current != null && current.isVisible) return
        }

        currentTab = tab
        // Throws IllegalStateException if called before initView has added both fragments.
        val taFragment = requireNotNull(supportFragmentManager.findFragmentByTag(TAG_TA))
        val yuniTaFragment = requireNotNull(supportFragmentManager.findFragmentByTag(TAG_YUNI_TA))

        // Unlike initView this uses commit, so the show and hide run later while the styling below
        // is applied at once.
        supportFragmentManager.beginTransaction()
            .apply {
                if (tab == TAG_TA) {
                    show(taFragment)
                    hide(yuniTaFragment)
                } else {
                    show(yuniTaFragment)
                    hide(taFragment)
                }
            }.commit()

        val isTa = tab == TAG_TA

        binding.ivTaUnderline.visibility = if (isTa) View.VISIBLE else View.GONE
        binding.ivYuniTaUnderline.visibility = if (isTa) View.GONE else View.VISIBLE

        // 置顶标签栏的视觉同步更新
        binding.ivStickyTaUnderline.visibility = if (isTa) View.VISIBLE else View.GONE
        binding.ivStickyYuniTaUnderline.visibility = if (isTa) View.GONE else View.VISIBLE

        // 1. 文字大小 (16sp, 14sp)
        binding.tvTabTa.textSize = if (isTa) 16f else 14f
        binding.tvTabYuniTa.textSize = if (isTa) 14f else 16f
        binding.tvStickyTabTa.textSize = if (isTa) 16f else 14f
        binding.tvStickyTabYuniTa.textSize = if (isTa) 14f else 16f

        // 2. 透明度 (选中 100%，未选中 75%)
        binding.tvTabTa.alpha = if (isTa) 1.0f else 0.75f
        binding.tvTabYuniTa.alpha = if (isTa) 0.75f else 1.0f
        binding.tvStickyTabTa.alpha = if (isTa) 1.0f else 0.75f
        binding.tvStickyTabYuniTa.alpha = if (isTa) 0.75f else 1.0f

        // 选中项加粗
        binding.tvTabTa.paint.isFakeBoldText = isTa
        binding.tvTabTa.invalidate()
        binding.tvTabYuniTa.paint.isFakeBoldText = !isTa
        binding.tvTabYuniTa.invalidate()
        binding.tvStickyTabTa.paint.isFakeBoldText = isTa
        binding.tvStickyTabTa.invalidate()
        binding.tvStickyTabYuniTa.paint.isFakeBoldText = !isTa
        binding.tvStickyTabYuniTa.invalidate()

        // 3. 下划线缩放
        binding.ivTaUnderline.scaleY = if (isTa) 1.2f else 1f
        binding.ivYuniTaUnderline.scaleY = if (isTa) 1f else 1.2f
        binding.ivStickyTaUnderline.scaleY = if (isTa) 1.2f else 1f
        binding.ivStickyYuniTaUnderline.scaleY = if (!isTa) 1.2f else 1f
    }

    /**
     * Stores the flag that the click listener reads at click time. The listener is replaced on
     * every call. Friends open the chat with resolvedIdolId, and others send a request with
     * idolId (IdolProfileClickListener kind 0).
     */
    fun updateActionButton(isFriend: Boolean) {
        this.isFriend = isFriend
        binding.tvAction.text = getString(
            if (isFriend) R.string.home_idol_profile_action_go_chat
            else R.string.home_idol_profile_action_add_friend
        )
        // The button is disabled, at 60% alpha, while a friend request is pending or already sent,
        // whatever isFriend is.
        binding.btnPrimaryAction.isEnabled = !isFriendRequestPending && !isFriendRequestSent
        binding.btnPrimaryAction.alpha = if (binding.btnPrimaryAction.isEnabled) 1f else 0.6f
        binding.btnPrimaryAction.setOnClickListener {
            IdolProfileClickListener(this, 0).onClick(it)
        }
    }

    fun dispatchPageInfo(pageInfo: IdolPageInfoEntity) {
        val taFragment =
            supportFragmentManager.findFragmentByTag(TAG_TA) as? IdolProfileFragment
        // Each fragment keeps its existing arguments bundle, so the idol id put there in initView
        // survives, and gets the sanitized page info added. Only the profile fragment also gets
        // the friend flag and is reloaded every time.
        taFragment?.also { fragment ->
            fragment.arguments = (fragment.arguments ?: Bundle()).apply {
                putSerializable(
                    "extra_page_info",
                    pageInfo.sanitizePageInfo()
                )
                putBoolean("extra_idol_profile_is_friend", pageInfo.isFriend)
            }
            fragment.loadProfile()
        }

        val yuniTaFragment =
            supportFragmentManager.findFragmentByTag(TAG_YUNI_TA) as? IdolCardFragment
        yuniTaFragment?.also { fragment ->
            fragment.arguments = (fragment.arguments ?: Bundle()).apply {
                putSerializable(
                    "extra_page_info",
                    pageInfo.sanitizePageInfo()
                )
            }
            // bindCard runs only once the card fragment has a view; before that, only its
            // arguments are updated.
            if (fragment.view != null) {
                fragment.bindCard()
            }
        }
    }

    fun updateStickyTabs() {
        // 组件未完成布局前不读取坐标
        if (!binding.llScrollTabs.isLaidOut || !binding.layoutStickyTabContent.isLaidOut ||
            !binding.llContentPanel.isLaidOut || !binding.layoutFixedTitleBar.isLaidOut
        ) return

        binding.llContentPanel.getLocationOnScreen(contentLocation)
        binding.layoutFixedTitleBar.getLocationOnScreen(titleBarLocation)

        val titleBarBottom = titleBarLocation[VIEW_COORDINATE_Y] + binding.layoutFixedTitleBar.height
        val contentTop = contentLocation[VIEW_COORDINATE_Y]

        // 内容面板顶部进入标题栏下方 72dp 范围内时，标题栏背景逐渐变为不透明白色
        val transitionDistance = 72f
        // 72 dp in pixels, at least 1 so the division below is never by zero; at density 3 this is
        // 216 px.
        val distancePx =
            (transitionDistance * resources.displayMetrics.density).roundToInt()
                .coerceAtLeast(EXTENDED_ALPHA)

        // At 216 px, a gap of 216 px or more between the content top and the title bar bottom
        // gives 0 and a transparent bar. A gap of 108 px gives 0.5 and alpha 128, and a gap of 0
        // or less clamps to 1 and alpha 255.
        val alphaReduction = (distancePx - (contentTop - titleBarBottom)).toFloat() / distancePx
        val alpha = (OPAQUE_INT * alphaReduction.coerceIn(
            ZERO_FLOAT, EXTENDED_ALPHA.toFloat()
        )).roundToInt()
        val bgColor = Color.argb(alpha, OPAQUE_INT, OPAQUE_INT, OPAQUE_INT)

        binding.statusBarView.setBackgroundColor(bgColor)
        binding.layoutFixedTitleBar.setBackgroundColor(bgColor)

        binding.llScrollTabs.getLocationOnScreen(tabsLocation)
        binding.layoutStickyTabContent.getLocationOnScreen(stickyTabsLocation)

        // The sticky row shows once the in-content tab row has scrolled up to or past the sticky
        // row's top.
        val shouldShow = tabsLocation[VIEW_COORDINATE_Y] <= stickyTabsLocation[VIEW_COORDINATE_Y]

        // Views change only on a transition. The in-content row stays laid out at alpha 0, so its
        // position is still measured on later scrolls. The white background is set on showing and
        // never reset.
        if (isStickyTabsVisible != shouldShow) {
            isStickyTabsVisible = shouldShow
            binding.layoutStickyTabs.visibility = if (shouldShow) View.VISIBLE else View.INVISIBLE
            binding.llScrollTabs.alpha = if (shouldShow) ZERO_FLOAT else OPAQUE_FLOAT

            if (shouldShow) {
                binding.layoutStickyTabs.setBackgroundColor(Color.WHITE)
            }
        }
    }

    companion object {
        private const val TAG_TA = "ta"
        private const val TAG_YUNI_TA = "yuni_ta"
        private const val VIEW_COORDINATE_Y = 1
        private const val OPAQUE_FLOAT = 1.0f
        private const val ZERO_FLOAT = 0f
        private const val EXTENDED_ALPHA = 1
        private const val OPAQUE_INT = 255
        const val DEFAULT_VALUE_INT = 0

        // 从 "idol_inst_<id>" 形式的目标 ID 中解析实例 ID，解析失败返回 0
        @JvmStatic fun parseIdolInstanceId(targetId: String): Long {
            // Only an exact prefix counts: "idol_inst_7" gives 7, while "inst_7" or "idol_inst_x"
            // give 0. A signed value such as "idol_inst_-3" parses to -3.
            return targetId
                .takeIf { it.startsWith("idol_inst_") }
                ?.removePrefix("idol_inst_")
                ?.toLongOrNull()
                ?: DEFAULT_VALUE_INT.toLong()
        }
    }
}
