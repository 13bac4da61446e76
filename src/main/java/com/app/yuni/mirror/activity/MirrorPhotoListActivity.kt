package com.app.yuni.mirror.activity

import com.core.base.ktx.SystemBars
import android.graphics.Color

import androidx.lifecycle.asLiveData
import androidx.recyclerview.widget.GridLayoutManager

import adapter.MirrorPhotoListAdapter

import base.MirrorPhotoListBaseActivity

import com.app.yuni.libutil.showToast
import com.app.yuni.mirror.vm.MirrorViewModel

import databinding.ActivityMirrorPhotoListBinding

import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener


/**
 * 卡组图集页 - 展示指定卡组的所有照片
 */
class MirrorPhotoListActivity : MirrorPhotoListBaseActivity<ActivityMirrorPhotoListBinding, MirrorViewModel>(), OnRefreshListener, OnLoadMoreListener {

    var idolId: Long = 0L

    var floorId: Long = 0L

    var idolName: String = ""

    var floorTitle: String = ""

    private val photoAdapter by lazy { MirrorPhotoListAdapter(this) }

    override fun initView(binding: ActivityMirrorPhotoListBinding) {
        binding.ivBack.setOnClickListener { finish() }
        if (floorTitle.isNotBlank()) {
            binding.tvTitle.text = floorTitle
        }

        binding.refreshLayout.setOnRefreshListener(this)
        binding.refreshLayout.setOnLoadMoreListener(this)
        binding.rvPhotos.layoutManager = GridLayoutManager(this, 2)
        binding.rvPhotos.adapter = photoAdapter
    }

    override fun loadData() {
        // An idolId of 0 or less means none was given, so nothing is loaded on start.
        if (idolId > 0) {
            loadPhotos(loadMore = false)
        }
    }

    override fun observeViewModel() {}

    override fun onRefresh(refreshLayout: RefreshLayout) {
        loadPhotos(loadMore = false)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        loadPhotos(loadMore = true)
    }

    /**
     * loadMore only decides whether results are appended or replace the list; both calls send the
     * same idolId and floorId.
     */
    private fun loadPhotos(loadMore: Boolean) {
        // Each call observes a new LiveData tied to this activity's lifecycle; fetch errors show
        // up as a toast.
        viewModel.repository.fetchPhotos(idolId, floorId) { message ->
            message.showToast()
        }.asLiveData().observe(this) { photos ->
            if (loadMore) {
                photoAdapter.addData(photos)
            } else {
                photoAdapter.setList(photos)
            }
        }
    }

    override fun setStatusBarColor() {
        SystemBars.setColor(this, binding.root, Color.parseColor("#F3FBFF"), 110)
    }

    companion object {
        private const val INITIAL_PAGE = 0
    }
}
