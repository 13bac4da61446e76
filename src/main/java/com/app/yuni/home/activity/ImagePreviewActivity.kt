/*
 * Shows a swipeable full-screen gallery of image URLs that opens at a chosen page, with a nav bar
 * that shows the 1-based position and fades in or out when tapped. initView copies routeUrls,
 * clamps the start index and finishes at once for an empty list. onDestroy releases the page
 * callback and adapter that initView registered.
 */
package com.app.yuni.home.activity

import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat
import com.core.base.vm.EmptyViewModel
import app.home.binding.HomeImagePreviewBinding
import com.core.base.ktx.SystemBars

class ImagePreviewActivity : BaseMvvmHiltActivityD<HomeImagePreviewBinding, EmptyViewModel>() {

    /**
     * Rebuilt from routeUrls on each initView and cleared first, so entries never duplicate.
     */
    @JvmField
    val imageUrls = ArrayList<String>()

    @JvmField
    var initialIndex: Int = DEFAULT_VALUE

    @JvmField
    var routeUrls: ArrayList<String>? = null

    private var pageChangeCallback: ImagePreviewPageChangeListener? = null

    override fun HomeImagePreviewBinding.initView() {
        imageUrls.clear()
        imageUrls.addAll(routeUrls.orEmpty())
        // Clamps into 0..lastIndex, so 5 URLs and index 9 give 4. For an empty list lastIndex is
        // -1, so the upper bound is raised to 0, because coerceIn throws when the maximum is below
        // the minimum.
        initialIndex = initialIndex.coerceIn(EMPTY_DATA_COUNT, imageUrls.lastIndex.coerceAtLeast(EMPTY_DATA_COUNT))

        if (imageUrls.isEmpty()) {
            finish()
            return
        }

        binding.baseStatusBarView.baseIvBack.setOnClickListener { finish() }

        binding.baseStatusBarView.baseTvNavTitle.setTextColor(Color.WHITE)
        binding.baseStatusBarView.baseIvBack.imageTintList =
            ContextCompat.getColorStateList(this@ImagePreviewActivity, android.R.color.white)

        binding.baseStatusBarView.root.setOnClickListener {
            toggleStatusBar()
        }

        binding.viewPager.adapter = ImagePreviewAdapter(this@ImagePreviewActivity)
        // Keeps one page on each side of the current one built.
        binding.viewPager.offscreenPageLimit = DEFAULT_OFFSCREEN_PAGE_LIMIT

        pageChangeCallback = ImagePreviewPageChangeListener(this@ImagePreviewActivity)
        binding.viewPager.registerOnPageChangeCallback(pageChangeCallback!!)

        if (imageUrls.isNotEmpty()) {
            binding.viewPager.setCurrentItem(initialIndex, false)
        }

        updatePageTitle(initialIndex)
    }

    override fun initListener() {}

    override fun initData() {}

    override fun setStatusBar() {
        SystemBars.setColor(this, binding.root, Color.BLACK, 70)
    }

    // 点击时淡入或淡出顶部导航栏
    fun toggleStatusBar() {
        val root = binding.baseStatusBarView.root
        // A half-faded bar counts by its alpha, so a tap during a fade-out reverses it. Cancelling
        // first also drops a running fade-out's end action, which would otherwise set GONE after
        // the bar fades back in.
        val isShowing = root.visibility == View.VISIBLE && root.alpha >= 0.5f
        root.animate().cancel()
        if (!isShowing) {
            root.visibility = View.VISIBLE
            root.alpha = 0f
            root.animate().alpha(1f).setDuration(STATUS_BAR_FADE_DURATION_MS).start()
            return
        }
        root.animate().alpha(0f).setDuration(STATUS_BAR_FADE_DURATION_MS)
            .withEndAction { root.visibility = View.GONE }
            .start()
    }

    /**
     * Shows the position counted from 1, so position 0 of 3 URLs gives "1/3"; the title is empty
     * when there are no URLs.
     */
    fun updatePageTitle(position: Int) {
        val totalCount = imageUrls.size
        binding.baseStatusBarView.baseTvNavTitle.text =
            if (totalCount <= EMPTY_DATA_COUNT) "" else "${position + 1}/$totalCount"
    }

    override fun onDestroy() {
        pageChangeCallback?.let {
            // The callback and adapter were both built with this activity; they are detached from
            // the pager before super.onDestroy.
            binding.viewPager.unregisterOnPageChangeCallback(it)
        }
        pageChangeCallback = null
        binding.viewPager.adapter = null
        super.onDestroy()
    }

    private companion object {
        private const val EMPTY_DATA_COUNT = 0
        private const val DEFAULT_VALUE = EMPTY_DATA_COUNT
        private const val DEFAULT_OFFSCREEN_PAGE_LIMIT = 1
        private const val STATUS_BAR_FADE_DURATION_MS = 180L
    }
}
