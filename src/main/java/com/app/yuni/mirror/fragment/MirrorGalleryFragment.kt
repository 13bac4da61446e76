/*
 * Shows a paged three-column grid of gallery images for one type code and one idol, with
 * pull-to-refresh and load-more. pageNumber is shared state: loadGallery(false) resets it to 1,
 * while load-more requests whatever page it currently holds. loadData registers a LoadSir overlay
 * on the refresh layout once and shows its loading state. It then loads the first page only when
 * typeCode is non-empty and idolId is positive. Results go to ListLoadCallback together with the
 * isLoadMore flag.
 */
package com.app.yuni.mirror.fragment

import app.gallery.adapter.GalleryPhotoAdapter
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.asLiveData
import androidx.recyclerview.widget.GridLayoutManager
import app.base.activity.ListLoadCallback
import com.app.yuni.mirror.vm.GalleryViewModel
import com.core.base.loadsir.LoadCallBack
import com.kingja.loadsir.core.LoadSir
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import app.mirror.binding.GalleryPageFragmentBinding
import app.idol.model.GalleryType
import app.activity.ActionDispatcher
import app.base.activity.MirrorUiActions
import ui.PageReloadListener

class MirrorGalleryFragment : HiltMirrorSubFragment<GalleryPageFragmentBinding, GalleryViewModel>(), OnRefreshListener, OnLoadMoreListener {

    @JvmField var typeCode: String = ""
    @JvmField var typeTitle: String = ""
    private var idolId: Long = 0L
    @JvmField var pageNumber = 1
    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the fragment is started. A RESULT_OK return reloads the first page; any other result
     * is ignored.
     */
    @JvmField val pickImageLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == android.app.Activity.RESULT_OK) loadGallery(false)
    }

    //// 懒加载
    // 画廊列表 Adapter
    val galleryAdapter: GalleryPhotoAdapter by lazy { GalleryPhotoAdapter(MirrorUiActions(7, this)) }

    override fun observeViewModel() {
    }

    override fun initView(binding: GalleryPageFragmentBinding) {
        arguments?.run {
            typeCode = getString("type_code", "") ?: ""
            typeTitle = getString("type_title", "") ?: ""
            idolId = getLong("idol_id", 0L)
        }

        // The background is enabled only when GalleryType.isMoment accepts typeCode.
        galleryAdapter.useBackground = GalleryType.isMoment(typeCode)

        binding.refreshLayout.setOnRefreshListener(this)
        binding.refreshLayout.setOnLoadMoreListener(this)

        // 图片列表
        binding.rvGallery.layoutManager = GridLayoutManager(requireContext(), 3)
        binding.rvGallery.adapter = galleryAdapter
    }

    /**
     * 拉取画廊数据
     */
    private fun loadGallery(isLoadMore: Boolean) {
        // 刷新则重置页
        if (!isLoadMore) pageNumber = 1
        val liveData = viewModel.repository.getGalleryDetailList(typeCode, idolId, pageNumber, ActionDispatcher(10, this@MirrorGalleryFragment)).asLiveData()
        liveData.observe(viewLifecycleOwner) { ListLoadCallback(this@MirrorGalleryFragment, 1, isLoadMore).invoke(it) }
    }

    /**
     * 下拉刷新
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        // 刷新重置页并加载第一页
        pageNumber = 1
        loadGallery(false)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // 加载更多时沿用当前页码继续加载
        loadGallery(true)
    }

    override fun loadData() {
        val refreshLayout = binding!!.refreshLayout
        // The LoadSir service is created only on the first call and reused afterwards, while the
        // loading callback is shown on every call.
        if (loadService == null) {
            loadService = LoadSir.getDefault().register(
                refreshLayout,
                PageReloadListener(this@MirrorGalleryFragment)
            )
        }
        loadService?.showCallback(LoadCallBack::class.java)

        if (typeCode.isNotEmpty() && idolId > 0L) {
            loadGallery(false)
        }
    }
}
