package com.app.yuni.mirror.activity

import com.core.base.ktx.SystemBars
import android.graphics.Color

import androidx.lifecycle.asLiveData
import androidx.recyclerview.widget.GridLayoutManager

import adapter.MirrorPictorialBookAdapter

import base.MirrorPictorialBookBaseActivity

import com.app.yuni.libutil.showToast
import com.app.yuni.mirror.vm.MirrorViewModel

import databinding.ActivityMirrorPictorialBookBinding

import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener


/**
 * 写真集页 - 展示所有写真集列表
 */
class MirrorPictorialBookActivity : MirrorPictorialBookBaseActivity<ActivityMirrorPictorialBookBinding, MirrorViewModel>(), OnRefreshListener, OnLoadMoreListener {

    private val photoAdapter by lazy { MirrorPictorialBookAdapter(this) }

    override fun initView(binding: ActivityMirrorPictorialBookBinding) {
        binding.ivBack.setOnClickListener { finish() }

        binding.refreshLayout.setOnRefreshListener(this)
        binding.refreshLayout.setOnLoadMoreListener(this)
        binding.refreshLayout.setEnableLoadMore(false)
        binding.rvPhotos.layoutManager = GridLayoutManager(this, 2)
        binding.rvPhotos.adapter = photoAdapter
    }

    override fun loadData() {
        loadBooks()
    }

    override fun observeViewModel() {}

    override fun onRefresh(refreshLayout: RefreshLayout) {
        loadBooks()
    }

    /**
     * Load-more does nothing here; every refresh replaces the whole list.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {}

    private fun loadBooks() {
        // Each refresh starts a new observation; errors are shown as a toast, and results replace
        // the adapter data.
        viewModel.repository.fetchPictorialBooks { message ->
            message.showToast()
        }.asLiveData().observe(this) { books ->
            photoAdapter.setList(books)
        }
    }

    override fun setStatusBarColor() {
        SystemBars.setColor(this, binding.root, Color.parseColor("#F3FBFF"), 110)
    }

    companion object {
        private const val INITIAL_PAGE = 0
    }
}
