/*
 * Shows a two-column grid of photos for the given idolId and floorId. Pull-to-refresh and
 * load-more both go through loadPhotos and differ only in the loadMore flag. loadPhotos turns the
 * repository result into LiveData observed by this activity. Each emitted list goes to
 * ListLoadCallback, and error messages become toasts.
 */
package com.app.yuni.mirror.activity

import com.core.base.ktx.SystemBars
import android.graphics.Color

import androidx.lifecycle.asLiveData
import androidx.recyclerview.widget.GridLayoutManager

import app.gallery.adapter.MirrorPhotoAdapter
import app.base.activity.ListLoadCallback
import app.base.activity.MirrorUiActions

import app.base.activity.HiltVbVmPageActivity

import com.app.yuni.libutil.ToastUtil
import com.app.yuni.mirror.vm.MirrorViewModel

import app.mirror.binding.PhotoListBinding

import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener


/**
 * 卡组图集页 - 展示指定卡组的所有照片
 */
class MirrorPhotoListActivity : HiltVbVmPageActivity<PhotoListBinding, MirrorViewModel>(), OnRefreshListener, OnLoadMoreListener {

    @JvmField var idolId: Long = 0L

    var floorId: Long = 0L

    var idolName: String = ""

    var floorTitle: String = ""

    /**
     * idolName is read once, when the adapter is first accessed, so changes made after that do not
     * reach the adapter.
     */
    val photoAdapter by lazy { MirrorPhotoAdapter(idolName, MirrorUiActions(1, this)) }

    override fun PhotoListBinding.initView() {
        binding.ivBack.setOnClickListener { finish() }
        // A blank floorTitle leaves the layout's own title text in place.
        if (floorTitle.isNotBlank()) {
            binding.tvTitle.text = floorTitle
        }

        binding.refreshLayout.setOnRefreshListener(this@MirrorPhotoListActivity)
        binding.refreshLayout.setOnLoadMoreListener(this@MirrorPhotoListActivity)
        binding.rvPhotos.layoutManager = GridLayoutManager(this@MirrorPhotoListActivity, 2)
        binding.rvPhotos.adapter = photoAdapter
    }

    override fun initData() {
        // Only the first load depends on a positive idolId; refresh and load-more call loadPhotos
        // whatever its value.
        if (idolId > 0) {
            loadPhotos(loadMore = false)
        }
    }

    override fun observeViewModel() {}

    override fun initListener() {}

    override fun onRefresh(refreshLayout: RefreshLayout) {
        loadPhotos(loadMore = false)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        loadPhotos(loadMore = true)
    }

    private fun loadPhotos(loadMore: Boolean) {
        // Every call subscribes a new observer to a fresh repository result. ListLoadCallback gets
        // page 0 and the loadMore flag each time.
        viewModel.repository.getCardList(idolId, floorId) { message ->
            ToastUtil.showToast(message)
        }.asLiveData().observe(this) { photos -> ListLoadCallback(this, 0, loadMore).invoke(photos) }
    }

    override fun setStatusBar() {
        // The light status-bar colour and the value 110 are passed to SystemBars as they are.
        SystemBars.setColor(this, binding.root, Color.parseColor("#F3FBFF"), 110)
    }

    companion object {
        private const val INITIAL_PAGE = 0
    }
}
