/*
 * Hosts one idol's page: a pull-to-refresh layout around a gallery-style carousel whose adapter is
 * built on bannerList. loadData (only when idolId is positive) and every pull-to-refresh call
 * loadBanners and loadTemplates. Each turns a repository flow into LiveData whose values go to
 * FloorAdapterCallback. The MirrorViewModel is scoped to the activity, so fragments that also use
 * the activity as owner share it. The navigate methods pass template data to a video detail route
 * or to a MirrorBannerDetailFragment dialog.
 */
package com.app.yuni.mirror.fragment

import android.os.Bundle
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.asLiveData
import com.app.yuni.libutil.ToastUtil as NavigationUtil
import com.app.yuni.mirror.entity.MirrorMakeGuideInfo
import com.app.yuni.mirror.vm.MirrorViewModel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import app.mirror.binding.IdolPageFragmentBinding

class MirrorBannerFragment : HiltMirrorPageFragment<IdolPageFragmentBinding, MirrorViewModel>(), OnRefreshListener {

    // 当前偶像ID
    @JvmField var idolId: Long = 0L
    // 当前页偶像名字
    @JvmField var idolName: String = ""
    // 轮播数据
    @JvmField val bannerList = ArrayList<Any>()

    override fun getViewModelStoreOwner(): ViewModelStoreOwner {
        // 使用 Activity 作为 ViewModelStoreOwner
        return requireActivity()
    }

    override fun observeViewModel() {
    }

    /**
     * 初始化界面
     */
    override fun initView(binding: IdolPageFragmentBinding) {
        arguments?.run {
            idolId = getLong("idol_id", 0L)
            idolName = getString("idol_name", "") ?: ""
        }
        binding.refreshLayout.setOnRefreshListener(this)

        // 轮播
        val banner = binding.banner
        banner.setBannerGalleryEffect(20, 20, 18, 1.0f)
            .setAdapter(MirrorBannerAdapter(this, bannerList))

        banner.addBannerLifecycleObserver(viewLifecycleOwner)
        // The carousel advances every 5000 ms. addBannerLifecycleObserver above binds it to the
        // view lifecycle rather than the fragment's.
        banner.setLoopTime(5000L)
    }

    /**
     * 拉取资源数据
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        loadBanners()
        loadTemplates()
    }

    /**
     * 拉取轮播图
     */
    private fun loadBanners() {
        // Each call builds a new LiveData and a new observer bound to viewLifecycleOwner, so
        // observers end with the view. The callback handed to the repository uses code 0, and
        // emitted values go to code 1.
        val liveData = viewModel.repository.getBannerList(idolId, FloorAdapterCallback(this@MirrorBannerFragment, 0)).asLiveData()
        liveData.observe(viewLifecycleOwner) { FloorAdapterCallback(this@MirrorBannerFragment, 1).invoke(it) }
    }

    /**
     * 拉取模板数据
     */
    private fun loadTemplates() {
        val liveData = viewModel.repository.getCardListWithFloors(idolId, FloorAdapterCallback(this@MirrorBannerFragment, 2)).asLiveData()
        liveData.observe(viewLifecycleOwner) { FloorAdapterCallback(this@MirrorBannerFragment, 3).invoke(it) }
    }

    override fun loadData() {
        // 偶像已选择时加载数据
        if (idolId > 0L) {
            loadBanners()
            loadTemplates()
        }
    }

    companion object {
    /**
     * 跳转视频详情
     */
    @JvmStatic
    fun navigateToVideoDetail(videoUrl: String, templateId: String, detailTitle: String, detailContent: String, tokenCost: Long, makeGuideInfo: MirrorMakeGuideInfo?) {
        NavigationUtil.navigate(
            "/module_mirror/MirrorVideoDetailActivity",
            "videoUrl" to videoUrl,
            "detailTitle" to detailTitle,
            "detailContent" to detailContent,
            "templateId" to templateId,
            "tokenCost" to tokenCost,
            "makeGuideInfo" to makeGuideInfo
        )
    }
    }

    /**
     * 跳转详情
     */
    fun navigateToBannerDetail(photoUrl: String, templateId: String, tokenCost: Long, makeGuideInfo: MirrorMakeGuideInfo) {
        // The bundle keys, including the capitalised "mirror_template_Id", must stay identical to
        // those read in MirrorBannerDetailFragment.initView. The name comes from this page's
        // idolName, not from a parameter.
        val detailFragment = MirrorBannerDetailFragment().apply {
            arguments = Bundle().apply {
                putString("mirror_photo_url", photoUrl)
                putString("mirror_idol_name", this@MirrorBannerFragment.idolName)       // 默认填充名字
                putString("mirror_template_Id", templateId)   // 模板ID
                putLong("mirror_token_cost", tokenCost)       // 默认代币价格
                putParcelable("makeGuideInfo", makeGuideInfo) // 制作引导信息
            }
        }
        NavigationUtil.showDialog(parentFragmentManager, detailFragment, "BannerDetailFragment", false)
    }
}
