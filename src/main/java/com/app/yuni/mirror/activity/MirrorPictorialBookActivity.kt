/*
 * Shows every picture book from the repository in a two-column grid. It loads the whole list on
 * start and on each pull-to-refresh; load-more is turned off, so there is no paging. loadBooks
 * ends the refresh indicator on both success and error, so the pull gesture always finishes.
 */
package com.app.yuni.mirror.activity

import com.core.base.ktx.SystemBars
import android.graphics.Color

import androidx.lifecycle.asLiveData
import androidx.recyclerview.widget.GridLayoutManager

import app.gallery.adapter.ImageAdapter
import app.base.activity.MirrorLambdaFunction

import app.base.activity.HiltVbVmPageActivity

import com.app.yuni.libutil.ToastUtil
import com.app.yuni.mirror.vm.MirrorViewModel

import app.mirror.binding.PictorialBookBinding2

import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener


/**
 * 写真集页 - 展示所有写真集列表
 */
class MirrorPictorialBookActivity : HiltVbVmPageActivity<PictorialBookBinding2, MirrorViewModel>(), OnRefreshListener, OnLoadMoreListener {

    val photoAdapter by lazy { ImageAdapter(MirrorLambdaFunction(this)) }

    override fun PictorialBookBinding2.initView() {
        binding.ivBack.setOnClickListener { finish() }

        binding.refreshLayout.setOnRefreshListener(this@MirrorPictorialBookActivity)
        binding.refreshLayout.setOnLoadMoreListener(this@MirrorPictorialBookActivity)
        // With load-more disabled, the empty onLoadMore is never reached from the layout.
        binding.refreshLayout.setEnableLoadMore(false)
        binding.rvPhotos.layoutManager = GridLayoutManager(this@MirrorPictorialBookActivity, 2)
        binding.rvPhotos.adapter = photoAdapter
    }

    override fun initData() {
        loadBooks()
    }

    override fun observeViewModel() {}

    override fun initListener() {}

    override fun onRefresh(refreshLayout: RefreshLayout) {
        loadBooks()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {}

    private fun loadBooks() {
        // On error, a toast is shown and finishRefresh(false) ends the refresh as failed. On
        // success, the refresh ends normally and the list is handed to the adapter.
        viewModel.repository.getGalleryFriends { message ->
            ToastUtil.showToast(message)
            binding.refreshLayout.finishRefresh(false)
        }.asLiveData().observe(this) { books ->
            binding.refreshLayout.finishRefresh()
            // Each result is cast to List<Any?> and submitted as a whole, so a refresh replaces
            // the shown books.
            photoAdapter.submitList(books as List<Any?>)
        }
    }

    override fun setStatusBar() {
        SystemBars.setColor(this, binding.root, Color.parseColor("#F3FBFF"), 110)
    }

    companion object {
        private const val INITIAL_PAGE = 0
    }
}
