/*
 * Base screen for browsing albums as pager pages under a tab strip, with a bottom bar and a
 * horizontal strip driven by a selection state that subclasses supply. initData checks or requests
 * media read permission and hands off to onStoragePermissionGranted. bindAlbums, given album
 * titles, builds or refreshes the pager, its tabs and their custom views. updateButtons and
 * updateSelectionBar re-read getSelectionState() on every call, and refreshCurrentFragment reloads
 * the visible page. showFinalPreview copies the selection into the activity-scoped
 * FilePickerViewModel for the preview dialog and writes the dialog's result back; onDestroy
 * removes what bindAlbums and initView installed.
 */
package app.filepicker.album

import android.content.pm.PackageManager
import android.graphics.Typeface
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.app.yuni.filepicker.FilePickerViewModel
import com.app.yuni.filepicker.R
import com.app.yuni.filepicker.dialog.FilePickerFinalPreviewDialog
import com.app.yuni.filepicker.entity.MediaEntity
import com.core.base.vm.BaseViewModel
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.hjq.permissions.XXPermissions
import com.hjq.permissions.permission.PermissionLists
import com.hjq.permissions.permission.base.IPermission

import app.filepicker.binding.FilepickerActivityAlbumBinding
import app.media.picker.MediaPickerCallback
import app.message.effects.LoadingAnimatorTask
import network.ServiceCallback

/**
 * Shared logic for the album-browsing screen that hosts the ViewPager2 + TabLayout.
 * Concrete subclasses provide the fragment used for each tab page via [createFragment].
 */
abstract class AlbumPickerActivity<VM : BaseViewModel> : ServiceCallback<FilepickerActivityAlbumBinding, VM>(), ItemPickListener {

    companion object {
        const val INITIAL_INDEX = 0

        /**
         * Shows the tab's title emphasized and its indicator when [selected].
         */
        @JvmStatic
        fun bindTabView(tab: TabLayout.Tab, selected: Boolean) {
            // Tabs without a custom view are left untouched, so this only affects tabs already
            // given the layout inflated in bindAlbums.
            val customView = tab.customView ?: return
            val title = customView.findViewById<TextView>(R.id.tv_tab_title)
            val indicator = customView.findViewById<View>(R.id.iv_tab_indicator)
            title.text = tab.text ?: ""
            title.textSize = if (selected) 16f else 14f
            // The style is applied on top of the current typeface, so switching back to NORMAL
            // keeps the same font family.
            title.setTypeface(title.typeface, if (selected) Typeface.BOLD else Typeface.NORMAL)
            indicator.isVisible = selected
        }
    }

    /** Returns the selection state held by the subclass. */
    abstract fun getSelectionState(): MediaPickerCallback

    /** Provides the fragment hosted in each page of the ViewPager2. */
    abstract fun createFragment(position: Int): Fragment

    /** Called once storage permission is granted. */
    abstract fun onStoragePermissionGranted()

    /**
     * Null until the first bindAlbums call; that null check is what separates the first build from
     * a later update, and onDestroy resets it.
     */
    var albumAdapter: AlbumPagerAdapter? = null
    var pageChangeListener: PageChangeListener? = null
    /**
     * Guards against adding a second OnTabSelectedListener when bindAlbums runs again.
     */
    var tabListenerAttached = false
    var scrollListener: PickerScrollListener? = null

    /**
     * Registered as a field initializer so the launcher exists before the activity starts, which
     * registerForActivityResult requires.
     */
    val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(),
    ) { perms ->
        val granted = perms.values.all { it }
        // Every requested permission must be granted; an empty result map also counts as granted
        // because all() on no entries is true.
        if (granted) {
            onStoragePermissionGranted()
        } else {
            showPermissionDenied()
        }
    }

    /**
     * Wires the ViewPager2/TabLayout for the given album titles. Builds the
     * adapter and mediator on the first call and afterwards only updates the
     * page count and the tab titles.
     */
    fun bindAlbums(albums: ArrayList<String>) {
        val adapter = albumAdapter
        if (adapter == null) {
            // First load: build everything.
            albumAdapter = AlbumPagerAdapter(this, albums.size)
            // Pager setup happens only on this path, so later calls never replace the adapter or
            // its page count object.
            binding.viewPager.adapter = albumAdapter
            binding.viewPager.offscreenPageLimit = ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT
            // Disable animations, view caching and prefetching on the pager's inner RecyclerView.
            (binding.viewPager.getChildAt(0) as? RecyclerView)?.let { rv ->
                rv.itemAnimator = null
                // No view cache and no prefetch means off-screen pages are not kept or laid out
                // early by the inner RecyclerView.
                rv.setItemViewCacheSize(0)
                (rv.layoutManager as? LinearLayoutManager)?.apply {
                    isItemPrefetchEnabled = false
                    initialPrefetchItemCount = 1
                }
            }
            // The mediator's lambda keeps the list from this first call; titles for later lists
            // are set by the loops below, and positions beyond the first list's size get an empty
            // title.
            TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
                tab.text = albums.getOrNull(position) ?: ""
            }.attach()
            // Registered only once, so a single PageChangeListener is both active and removed in
            // onDestroy.
            if (pageChangeListener == null) {
                pageChangeListener = PageChangeListener(this)
                binding.viewPager.registerOnPageChangeCallback(pageChangeListener!!)
            }
        } else {
            // Update: reuse the existing adapter and refresh the titles.
            if (albums.size != adapter.count) {
                // For example, a first call with 3 titles and a later one with 5 sets count to 5
                // and notifies, and the attached mediator then rebuilds the tabs.
                albumAdapter?.count = albums.size
                albumAdapter?.notifyDataSetChanged()
            }
            for (i in albums.indices) {
                // Overwrites titles the mediator assigned from its stale first list.
                binding.tabLayout.getTabAt(i)?.text = albums[i]
            }
        }
        // Let subclasses react to the current page.
        onPageSelected(binding.viewPager.currentItem)
        // Install custom view for every tab (idempotent).
        for (i in albums.indices) {
            // Tabs rebuilt by the mediator after a data change come back without a custom view, so
            // this loop inflates one again when it is missing.
            val tab = binding.tabLayout.getTabAt(i) ?: continue
            if (tab.customView == null) {
                // Inflated with attachToRoot false because the tab itself takes ownership of the
                // view.
                tab.customView = LayoutInflater.from(this).inflate(R.layout.filepicker_item_album_tab, binding.tabLayout, false)
            }
            val customView = tab.customView
            customView?.findViewById<TextView>(R.id.tv_tab_title)?.text = albums[i]

            // Highlight the tab if it is the selected one.
            bindTabView(tab, tab.isSelected)
        }
        // Register the highlight listener once, then emphasize the selected tab.
        if (!tabListenerAttached) {
            // Set before adding the listener so a re-entrant call cannot attach it twice.
            tabListenerAttached = true
            binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) = bindTabView(tab, true)

                override fun onTabUnselected(tab: TabLayout.Tab) = bindTabView(tab, false)

                override fun onTabReselected(tab: TabLayout.Tab) {}
            })
        }
        // selectedTabPosition is -1 when there are no tabs, so nothing is highlighted in that
        // case.
        val selectedPos = binding.tabLayout.selectedTabPosition
        if (selectedPos >= 0) {
            binding.tabLayout.getTabAt(selectedPos)?.let { bindTabView(it, true) }
        }
    }

    // --- Shared UI helpers -------------------------------------------------

    fun updateSelectionBar() {
        val state = getSelectionState()
        // Disabled items count toward the total: 2 selected plus 1 disabled gives "confirmText(3)"
        // on the button and "previewText(3)" on the preview label.
        val total = state.getSelectedCount() + state.getDisabledItems().size
        if (total > 0) {
            binding.llPreview.isEnabled = true
            binding.tvPreview.isEnabled = true
            binding.btnConfirm.isEnabled = true
            binding.btnConfirm.text = "${state.getUiConfig().confirmText()}($total)"
            binding.tvPreview.text = "${state.getUiConfig().previewText()}($total)"
            // The strip is only made visible in multi-select mode, yet its models are filled
            // either way; the empty branch always hides it.
            if (state.isMultiSelect()) binding.rvSelected.isVisible = true
            // Disabled items are appended after the selected media, so they appear at the end of
            // the strip.
            binding.rvSelected.models = state.getMediaList() + state.getDisabledItems()
        } else {
            binding.llPreview.isEnabled = false
            binding.tvPreview.isEnabled = false
            binding.btnConfirm.isEnabled = false
            binding.btnConfirm.text = state.getUiConfig().confirmText()
            binding.tvPreview.text = state.getUiConfig().previewText()
            binding.rvSelected.models = ArrayList<Any>()
            binding.rvSelected.isVisible = false
        }
    }

    /** Refreshes the fragment of the current page. */
    fun refreshCurrentFragment() {
        // The page is looked up by the tag "f" plus the current position; if no fragment has that
        // tag or it is not a BaseMediaPickerFragment, nothing reloads.
        val tag = "f${binding.viewPager.currentItem}"
        val fragment = supportFragmentManager.findFragmentByTag(tag)
        (fragment as? BaseMediaPickerFragment<*>)?.reloadData()
    }

    /**
     * The 预览 button's final preview of the selection (the file picker's dialog, over its view model
     * holding this selection): pictures unticked there leave the selection when it closes, and its
     * confirm returns the rest.
     */
    fun showFinalPreview() {
        val state = getSelectionState()
        // Scoped to this activity, so the dialog sees the same instance filled here.
        val pickerModel = ViewModelProvider(this)[FilePickerViewModel::class.java]
        // Cleared first so entities from an earlier preview do not linger alongside the current
        // selection.
        pickerModel.selectedEntities.clear()
        pickerModel.selectedEntities.addAll(state.getMediaList())
        // Whatever list the dialog passes replaces the selection, then the bar and the visible
        // page are redrawn to match.
        val dropUnticked = { unticked: List<MediaEntity> ->
            state.replaceMediaList(unticked)
            updateSelectionBar()
            refreshCurrentFragment()
        }
        // The third argument is an empty callback; the last one applies the dialog's list and then
        // confirms with a copy of the resulting selection.
        FilePickerFinalPreviewDialog(this, pickerModel, dropUnticked, {}) { unticked ->
            dropUnticked(unticked)
            onSelectionConfirmed(ArrayList(state.getMediaList()))
        }.showPopupWindow()
    }

    /** Show a Toast indicating storage permission is required. */
    open fun showPermissionDenied() {
        // Only a short toast is shown here; subclasses may override it to react differently.
        Toast.makeText(this, "需要存储权限才能访问相册", Toast.LENGTH_SHORT).show()
    }

    /** Shared setup for the title bar, click listeners and the selection bar. */
    final override fun FilepickerActivityAlbumBinding.initView() = with(this@AlbumPickerActivity) {
        binding.baseStatusBarView.baseTvNavTitle.text = "相册"
        binding.baseStatusBarView.baseIvBack.setOnClickListener(CancelClickListener(this, 0))

        val state = getSelectionState()

        // The same state object backs both the confirm button and the preview row listeners.
        binding.btnConfirm.setOnClickListener(ConfirmClickListener(this, state))
        binding.llPreview.setOnClickListener(ConfirmClickListener(state, this))
        binding.llOriginal.setOnClickListener(CancelClickListener(this, 1))
        // Runs after the listeners are set so the initial enabled state and labels match the
        // selection before any interaction.
        updateButtons()

        // Selection bar list with drag-reorder.
        val selVs = getSelectionState()
        val rvSelected = binding.rvSelected
        rvSelected.linear(RecyclerView.HORIZONTAL)
        // The strip starts from the current media list; disabled items are only added later by
        // updateSelectionBar.
        rvSelected.setup(SetupCallback(selVs, this, 0)).models = selVs.getMediaList()
        val selectedAdapter = binding.rvSelected.bindingAdapter
        val dragCallback = DragCallback(selectedAdapter, selVs, LoadingAnimatorTask(2, this))
        ItemTouchHelper(dragCallback).attachToRecyclerView(binding.rvSelected)
        // Kept in a field so onDestroy can remove this exact instance.
        scrollListener = PickerScrollListener(6, this)
        binding.rvSelected.addOnScrollListener(scrollListener!!)

        // Runs last so subclasses see the bottom bar and the strip fully wired.
        onSetupComplete()
    }

    override fun initListener() {}

    override fun initData() {
        val sdkInt = Build.VERSION.SDK_INT
        // From API 33 (TIRAMISU), separate image and video read permissions are checked; older
        // versions check the single external storage read permission.
        val hasPermission = if (sdkInt >= Build.VERSION_CODES.TIRAMISU) {
            XXPermissions.isGrantedPermissions(this, listOf<IPermission>(PermissionLists.getReadMediaImagesPermission(), PermissionLists.getReadMediaVideoPermission()))
        } else {
            ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED
        }

        // Already granted: proceed immediately and skip the request, so onStoragePermissionGranted
        // runs synchronously from initData.
        if (hasPermission) {
            onStoragePermissionGranted()
            return
        }
        val toRequest = if (sdkInt >= Build.VERSION_CODES.TIRAMISU) {
            arrayOf("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO")
        } else {
            arrayOf("android.permission.READ_EXTERNAL_STORAGE")
        }
        // The outcome arrives in permissionLauncher's callback, which either proceeds or shows the
        // denial toast.
        permissionLauncher.launch(toRequest)
    }

    final override fun inflateBinding(inflater: LayoutInflater): FilepickerActivityAlbumBinding =
        FilepickerActivityAlbumBinding.inflate(inflater)

    /** Called at the end of [initView] so subclasses can run extra setup. */
    open fun onSetupComplete() {}

    open fun onRefresh() {}

    /** Called with the position of the current page. */
    open fun onPageSelected(position: Int) {}

    /** Shared bottom-bar button visibility and content update. */
    fun updateButtons() {
        val state = getSelectionState()
        // Unlike updateSelectionBar, only the selected count is used here and disabled items are
        // ignored, and the strip is not touched.
        if (state.getSelectedCount() > 0) {
            binding.btnConfirm.isEnabled = true
            binding.llPreview.isEnabled = true
            binding.tvPreview.isEnabled = true
            binding.btnConfirm.text = "${state.getUiConfig().confirmText()}(${state.getSelectedCount()})"
            binding.tvPreview.text = "${state.getUiConfig().previewText()}(${state.getSelectedCount()})"
        } else {
            binding.btnConfirm.text = state.getUiConfig().confirmText()
            binding.tvPreview.text = state.getUiConfig().previewText()
            binding.btnConfirm.isEnabled = false
            binding.llPreview.isEnabled = false
            binding.tvPreview.isEnabled = false
        }
        binding.llOriginal.isVisible = state.getUiConfig().showOriginal()
        binding.llPreview.isVisible = state.getUiConfig().showPreview()
        binding.tvOriginal.text = state.getUiConfig().originalText()
        // The whole bottom bar is hidden whenever the state reports preview mode, regardless of
        // the selection count.
        binding.llBottomBar.isVisible = !state.isPreviewEnabled()
    }

    override fun onDestroy() {
        // Listeners and adapters are released before super.onDestroy so the views stop referencing
        // this activity's listeners and pager adapter.
        scrollListener?.let { binding.rvSelected.removeOnScrollListener(it) }
        scrollListener = null
        pageChangeListener?.let { binding.viewPager.unregisterOnPageChangeCallback(it) }
        pageChangeListener = null
        binding.rvSelected.adapter = null
        binding.viewPager.adapter = null
        albumAdapter = null
        super.onDestroy()
    }
}
