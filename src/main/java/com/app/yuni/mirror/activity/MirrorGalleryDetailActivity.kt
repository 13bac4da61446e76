/*
 * Shows one idol's gallery as a horizontal tab strip above a ViewPager. initView sets up both
 * views and sends page changes to GalleryPageChangeCallback. initData observes the repository's
 * gallery filter types as LiveData and passes each result to a MirrorDetailCallback. selectTab
 * keeps the tab adapter's highlight and the scroll position in step with selectedIndex, and it
 * works only for indexes that exist in items.
 */
package com.app.yuni.mirror.activity

import com.core.base.ktx.SystemBars
import android.graphics.Color

import androidx.lifecycle.asLiveData
import androidx.recyclerview.widget.LinearLayoutManager

import app.gallery.adapter.TabAdapter
import app.base.activity.GalleryPageChangeCallback
import app.base.activity.HiltVbVmPageActivity
import app.base.activity.MirrorUiActions
import app.base.activity.MirrorDetailCallback
import app.base.activity.TabScrollRunnable
import app.mirror.binding.GalleryDetailActivityBinding

import com.app.yuni.mirror.entity.GalleryDetailItem
import com.app.yuni.mirror.vm.GalleryViewModel


class MirrorGalleryDetailActivity :
    HiltVbVmPageActivity<GalleryDetailActivityBinding, GalleryViewModel>() {

    var idolId: Long = 0
        set(value) {
            field = value
        }
    var idolName: String = ""
        set(value) {
            field = value
        }

    val items: MutableList<GalleryDetailItem> = mutableListOf()
        get() = field

    var selectedIndex: Int = 0
        set(value) {
            field = value
        }

    override fun GalleryDetailActivityBinding.initView() {
        ivBack.setOnClickListener { finish() }
        // The title is built from idolName once, so idolName must be set before initView runs.
        tvTitle.text = idolName + "的图册"
        rvTabs.layoutManager =
            LinearLayoutManager(this@MirrorGalleryDetailActivity, LinearLayoutManager.HORIZONTAL, false)
        rvTabs.adapter = adapterLazy.value
        // With no item animator, the selection rebinds from notifyItemChanged are applied in
        // place, without a change animation.
        rvTabs.itemAnimator = null
        viewPager.offscreenPageLimit = 1
        viewPager.registerOnPageChangeCallback(
            GalleryPageChangeCallback(
                this@MirrorGalleryDetailActivity
            )
        )
    }

    override fun observeViewModel() {}

    override fun initListener() {}

    override fun initData() {
        // Two callbacks on the same activity are told apart by their flag: the one with
        // defaultFlag goes into the repository call, and the one with flag 1 handles each emitted
        // value.
        val details = viewModel.repository.getGalleryFilterTypes(MirrorDetailCallback(this, defaultFlag)).asLiveData()
        val onDetails = MirrorDetailCallback(this, 1)
        details.observe(this) { onDetails(it) }
    }

    override fun setStatusBar() {
        SystemBars.setColor(
            this,
            binding.root,
            Color.parseColor("#F3FBFF"),
            110
        )
    }

    /**
     * NONE skips locking, so the adapter must be created and read only from the main thread.
     */
    val adapterLazy = lazy(LazyThreadSafetyMode.NONE) {
        TabAdapter(MirrorUiActions(0, this))
    }

    fun selectTab(index: Int, forceCenter: Boolean) {
        // items and the adapter's list are checked separately, so selectedIndex can change even
        // when the adapter holds fewer entries.
        if (index !in items.indices) return
        selectedIndex = index
        val adapter = adapterLazy.value
        if (index >= 0 && index < adapter.items.size) {
            val previous = adapter.selectedIndex
            if (index != previous) {
                adapter.selectedIndex = index
                // previous is -1 when no tab was highlighted yet, and then only the new tab
                // rebinds. For example, moving from 2 to 5 rebinds tabs 2 and 5 with the
                // selection_state payload.
                if (previous != -1) {
                    adapter.notifyItemChanged(previous, "selection_state")
                }
                adapter.notifyItemChanged(adapter.selectedIndex, "selection_state")
            }
        }
        val layoutManager = binding.rvTabs.layoutManager as? LinearLayoutManager ?: return
        // The scroll is posted rather than run directly, so it runs after this call returns.
        binding.rvTabs.post(
            TabScrollRunnable(
                layoutManager,
                index,
                this,
                forceCenter
            )
        )
    }

    companion object {
        const val defaultFlag = 0
    }
}
