package com.app.yuni.mirror.activity

import android.graphics.Color

import androidx.lifecycle.asLiveData
import androidx.recyclerview.widget.GridLayoutManager

import adapter.MirrorPictorialBookAdapter

import base.MirrorPictorialBookBaseActivity

import com.app.yuni.libutil.showToast
import com.app.yuni.mirror.vm.MirrorViewModel

import databinding.ActivityMirrorPictorialBookBinding

import hg.d_2
import hg.e_2

import kotlin.collections.x_2

/**
 * 写真集页 - 展示所有写真集列表
 */
class MirrorPictorialBookActivity : MirrorPictorialBookBaseActivity<ActivityMirrorPictorialBookBinding, MirrorViewModel>(), e_2, d_2 {

    private val photoAdapter by lazy { MirrorPictorialBookAdapter(this) }

    override fun initView(binding: ActivityMirrorPictorialBookBinding) {
        binding.ivBack.setOnClickListener { finish() }

        binding.refreshLayout.m0 = this
        binding.refreshLayout.w(this)
        binding.refreshLayout.a(false)
        binding.rvPhotos.layoutManager = GridLayoutManager(this, 2)
        binding.rvPhotos.adapter = photoAdapter
    }

    override fun loadData() {
        loadBooks()
    }

    override fun observeViewModel() {}

    override fun d(refreshLayout: fg.d_2) {
        loadBooks()
    }

    /**
     * Load-more does nothing here; every refresh replaces the whole list.
     */
    override fun g(refreshLayout: fg.d_2) {}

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
        x_2.c(this, binding.root, Color.parseColor("#F3FBFF"), 110)
    }

    companion object {
        private const val INITIAL_PAGE = 0
    }
}
