package com.app.yuni.mirror.activity

import com.core.base.ktx.SystemBars
import android.graphics.Color

import androidx.lifecycle.asLiveData
import androidx.recyclerview.widget.LinearLayoutManager

import app.gallery.adapter.TabAdapter
import app.base.activity.GalleryPageChangeCallback
import app.base.activity.HiltVbVmActivity
import app.base.activity.MirrorDetailCallback
import app.base.activity.TabScrollRunnable
import app.mirror.binding.GalleryDetailActivityBinding

import com.app.yuni.mirror.entity.GalleryDetailItem
import com.app.yuni.mirror.vm.GalleryViewModel


class MirrorGalleryDetailActivity :
    HiltVbVmActivity<GalleryDetailActivityBinding, GalleryViewModel>() {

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

    override fun GalleryDetailActivityBinding.setupViews() {
        ivBack.setOnClickListener { finish() }
        // The title is the idol name followed by "的图册". An empty idolName leaves only the suffix.
        tvTitle.text = idolName + "的图册"
        rvTabs.layoutManager =
            LinearLayoutManager(this@MirrorGalleryDetailActivity, LinearLayoutManager.HORIZONTAL, false)
        rvTabs.adapter = adapterLazy.value
        // With no item animator, the selection changes below redraw without a change animation.
        rvTabs.itemAnimator = null
        // Keeps one page on each side of the current page alive.
        viewPager.offscreenPageLimit = 1
        viewPager.registerOnPageChangeCallback(
            GalleryPageChangeCallback(
                owner = this@MirrorGalleryDetailActivity
            )
        )
    }

    override fun observeViewModel() {}

    override fun loadData() {
        val details = viewModel.repo.map(MirrorDetailCallback(this, defaultFlag)).asLiveData()
        val onDetails = MirrorDetailCallback(this, 1)
        details.observe(this) { onDetails(it) }
    }

    override fun applyStatusBar() {
        SystemBars.setColor(
            this,
            binding.root,
            Color.parseColor("#F3FBFF"),
            110
        )
    }

    private val adapterLazy = lazy(LazyThreadSafetyMode.NONE) {
        TabAdapter(this)
    }

    fun selectTab(index: Int, forceCenter: Boolean) {
        // An index outside items is ignored, leaving the selection and the scroll as they were.
        if (index !in items.indices) return
        selectedIndex = index
        val adapter = adapterLazy.value
        // The adapter's list may differ in size from items. The highlight is updated only if the
        // index exists there too, but the scroll is still posted.
        if (index >= 0 && index < adapter.items.size) {
            val previous = adapter.selectedPosition
            if (index != previous) {
                adapter.selectedPosition = index
                // -1 means no earlier selection, so there is no old row to clear.
                if (previous != -1) {
                    // The payload marks a partial change. Both the old row and the new row are
                    // refreshed.
                    adapter.notifyItemChanged(previous, "selection_state")
                }
                adapter.notifyItemChanged(adapter.selectedPosition, "selection_state")
            }
        }
        // Without a LinearLayoutManager, the tab strip is not scrolled.
        val layoutManager = binding.rvTabs.layoutManager as? LinearLayoutManager ?: return
        // Posted rather than run now, so the scroll happens after this call and after anything
        // queued before it.
        binding.rvTabs.post(
            TabScrollRunnable(
                fLayoutManager = layoutManager,
                tab = index,
                fContext = this,
                forceCenter = forceCenter
            )
        )
    }

    companion object {
        const val defaultFlag = 0
    }
}
