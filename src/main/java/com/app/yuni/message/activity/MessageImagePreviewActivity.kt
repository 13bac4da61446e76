/*
 * Shows message images full-screen, one per page. Items passed in by the route are copied into
 * previewItems, the start index is clamped, and a ViewPager2 shows one page per item while the
 * title reads position over total. A tap on the title bar, or on a page through onPageClicked,
 * fades the bar in or out. An empty list finishes the activity before anything is bound, and
 * onDestroy unregisters the page callback and drops the adapter.
 */
package com.app.yuni.message.activity

import com.core.base.ktx.SystemBars
import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import com.app.yuni.message.entity.MessageImagePreviewItem
import com.core.base.vm.EmptyViewModel
import app.message.binding.ImagePreviewActivityBinding

class MessageImagePreviewActivity : HiltInjectedActivityBase<ImagePreviewActivityBinding, EmptyViewModel>() {

    companion object {
        const val DEFAULT_PAGE = 0

        private fun MessageImagePreviewActivity.toggleStatusBar() {
            val statusBar = binding.baseStatusBarView.root
            // A bar that is hidden, or faded below half opacity as in the middle of a fade-out,
            // counts as hidden and is shown.
            val shouldShow = statusBar.visibility != View.VISIBLE || statusBar.alpha < 0.5f
            // Cancelling first stops any running fade, so the new one starts from the current
            // state instead of racing the old one.
            statusBar.animate().cancel()
            if (shouldShow) {
                statusBar.visibility = View.VISIBLE
                statusBar.alpha = 0f
                statusBar.animate().alpha(1f).setDuration(180).start()
            } else {
                statusBar.animate().alpha(0f).setDuration(180).withEndAction {
                    // INVISIBLE rather than GONE keeps the bar's space in the layout.
                    statusBar.visibility = View.INVISIBLE
                }.start()
            }
        }
    }

    @JvmField
    var routePreviewItems: ArrayList<MessageImagePreviewItem>? = null

    @JvmField
    var initialIndex: Int = DEFAULT_PAGE

    val previewItems = arrayListOf<MessageImagePreviewItem>()
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null

    override fun setStatusBar() {
        SystemBars.setColor(this, binding.root, Color.BLACK, 70)
    }

    override fun observeViewModel() = Unit

    override fun initListener() = Unit

    override fun initData() = Unit

    /** A tap on a page shows or hides the title bar. */
    fun onPageClicked() = toggleStatusBar()

    override fun ImagePreviewActivityBinding.initView() {
        previewItems.clear()
        previewItems.addAll(routePreviewItems.orEmpty())
        // With 5 items, an index of 9 becomes 4 and -2 becomes 0; with no items the range is 0..0.
        initialIndex = initialIndex.coerceIn(
            DEFAULT_PAGE,
            (previewItems.size - 1).coerceAtLeast(DEFAULT_PAGE)
        )
        if (previewItems.isEmpty()) {
            finish()
        }
        if (previewItems.isEmpty()) {
            return
        }

        binding.baseStatusBarView.baseIvBack.setOnClickListener {
            finish()
        }
        binding.baseStatusBarView.baseTvNavTitle.setTextColor(Color.WHITE)
        binding.baseStatusBarView.baseIvBack.imageTintList =
            ContextCompat.getColorStateList(this@MessageImagePreviewActivity, android.R.color.white)

        // 点击标题栏切换其显隐。
        binding.baseStatusBarView.root.setOnClickListener {
            toggleStatusBar()
        }

        binding.viewPager.adapter = ImagePreviewAdapter(this@MessageImagePreviewActivity)
        binding.viewPager.offscreenPageLimit = 1
        pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                updateTitle(position)
            }
        }
        binding.viewPager.registerOnPageChangeCallback(pageChangeCallback!!)
        if (previewItems.isNotEmpty()) {
            binding.viewPager.setCurrentItem(initialIndex, false)
        }
        // This runs directly because selecting the page that is already current, such as index 0,
        // fires no onPageSelected.
        updateTitle(initialIndex)
    }

    override fun onDestroy() {
        pageChangeCallback?.let {
            binding.viewPager.unregisterOnPageChangeCallback(it)
        }
        pageChangeCallback = null
        // Clearing the adapter drops its reference to this activity, which was passed to its
        // constructor.
        binding.viewPager.adapter = null
        super.onDestroy()
    }

    private fun updateTitle(position: Int) {
        val total = previewItems.size
        // Positions are zero-based, so position 2 of 5 shows "3/5".
        binding.baseStatusBarView.baseTvNavTitle.text = if (total <= 0) "" else "${position + 1}/$total"
    }
}
