package app.filepicker.album

import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.app.yuni.filepicker.R
import com.app.yuni.filepicker.entity.MediaEntity
import com.core.base.vm.BaseViewModel
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.grid
import com.drake.brv.utils.models
import com.drake.brv.utils.setup

import app.filepicker.binding.FilePickerAlbumBinding
import app.imageload.ImageLoader
import app.media.picker.MediaPickerCallback
import app.base.ui.BaseFragment

import java.util.ArrayList
import java.util.LinkedHashSet

abstract class BaseMediaPickerFragment<VM : BaseViewModel> : BaseFragment<FilePickerAlbumBinding, VM>() {
    var isFirstLoad: Boolean = false

    /**
     * Set from getMediaCount in reloadData. Paging stops once mediaList reaches this size.
     */
    @JvmField var totalCount: Int = 0

    /**
     * Blocks a second loadMedia call from starting while one is running.
     */
    var isLoading: Boolean = false

    var scrollListener: PickerScrollListener? = null

    var attachStateListener: CoverImageDetachListener? = null

    var selectedPaths: Set<String> = emptySet()

    /**
     * Mirrors the adapter's rows in order. Its indices are used as adapter positions.
     */
    val mediaList: ArrayList<MediaEntity> = ArrayList()

    /**
     * This pool belongs to the fragment and outlives the view. It keeps up to 24 holders of view
     * type 0.
     */
    val recycledViewPool: RecyclerView.RecycledViewPool = RecyclerView.RecycledViewPool().apply {
        setMaxRecycledViews(0, 24)
    }

    abstract fun getSelectionManager(): MediaPickerCallback

    abstract fun createListAdapter(): ItemPickListener?

    abstract fun canLoadMedia(): Boolean

    abstract fun getMediaCount(): Int

    abstract fun queryMedia(offset: Int, limit: Int): List<MediaEntity>

    override fun observeViewModel() {
    }

    override fun initListener() {
    }

    override fun onDestroyView() {
        binding?.let { b ->
            scrollListener?.let { b.recyclerView.removeOnScrollListener(it) }
            attachStateListener?.let { b.recyclerView.removeOnChildAttachStateChangeListener(it) }

            // Clear image views of the visible items
            val viewCount = b.recyclerView.childCount
            for (i in 0 until viewCount) {
                b.recyclerView.getChildAt(i).let { child ->
                    child?.findViewById<ImageView>(R.id.iv_cover_image)?.let { imageView ->
                        ImageLoader.clear(imageView)
                    }
                }
            }

            b.recyclerView.setOnItemSelectionChangedListener(null)
            b.recyclerView.adapter = null
        }

        // The pool outlives the view, so holders from the destroyed hierarchy are released here.
        recycledViewPool.clear()

        scrollListener = null
        attachStateListener = null
        mediaList.clear()
        selectedPaths = emptySet()

        super.onDestroyView()
    }

    override fun initView(binding: FilePickerAlbumBinding) {
        val callback = getSelectionManager()
        val currentBinding = binding!!
        val recyclerView = currentBinding.recyclerView

        // Optimize RecyclerView performance
        recyclerView.itemAnimator = null
        recyclerView.setHasFixedSize(true)
        // With no view cache, off-screen views go straight to the shared pool and are rebound when
        // they are reused.
        recyclerView.setItemViewCacheSize(0)
        recyclerView.setRecycledViewPool(recycledViewPool)

        // Removed before re-adding, so running setup again never leaves two listeners registered.
        attachStateListener?.let { binding!!.recyclerView.removeOnChildAttachStateChangeListener(it) }
        attachStateListener = CoverImageDetachListener()
        binding!!.recyclerView.addOnChildAttachStateChangeListener(attachStateListener!!)

        // Configure grid layout and adapter
        binding!!.recyclerView.run {
            // The 3 here matches the span-count fallback in calculatePageSize.
            // The grid cells use the album item layout and its binder (SetupCallback kind 1).
            grid(3).setup(SetupCallback(callback, this@BaseMediaPickerFragment, 1))
        }

        (binding!!.recyclerView.layoutManager as? GridLayoutManager)?.let { manager ->
            manager.isItemPrefetchEnabled = false
            manager.initialPrefetchItemCount = 6
        }

        // Same rule as the attach listener: only one scroll listener stays registered.
        scrollListener?.let { binding!!.recyclerView.removeOnScrollListener(it) }
        scrollListener = PickerScrollListener(7, this@BaseMediaPickerFragment)
        binding!!.recyclerView.addOnScrollListener(scrollListener!!)
        binding!!.recyclerView.setMaxSelectNumber(callback.getMaxCount())
        // A provider is used so the count is read live from the selection manager, not copied
        // once.
        binding!!.recyclerView.setCurrentSelectedCountProvider {
            callback.getDisabledItems().size
        }

        // Add selection manager listener
        if (getSelectionManager().canSelectMore()) {
            // Attached only if more items could be selected at the time of setup.
            binding!!.recyclerView.setOnItemSelectionChangedListener(
                DragSelectionListener(getSelectionManager(), this@BaseMediaPickerFragment)
            )
        }
    }

    fun collectSelectedPaths(): LinkedHashSet<String> {
        val result = LinkedHashSet<String>()
        getSelectionManager().run {
            // The LinkedHashSet drops duplicates between the two sources and keeps first-seen
            // order. Items with a null path are skipped.
            getMediaList().forEach { media -> media.path?.let { result.add(it) } }
            getDisabledItems().forEach { media -> media.path?.let { result.add(it) } }
        }
        return result
    }

    /**
     * Updates the selection state of visible items in the RecyclerView:
     *
     * 1. Collects current selected paths from the selection manager
     * 2. Combines them with the paths tracked at the last update
     * 3. Updates the affected items in the RecyclerView via post{}
     */
    fun updateSelection() {
        binding?.let { binding ->
            if (!isAdded) return@let

            if (view == null) return@let

            // Collect current selected paths
            val newSelectedPaths = collectSelectedPaths()

            // Paths that need to be updated (selected before or now)
            val pathsToUpdate = selectedPaths + newSelectedPaths

            // Assigned before the post below, so the rebinds triggered there already see the new
            // selection in onBind.
            selectedPaths = newSelectedPaths

            binding.recyclerView.post {
                // The posted block runs later, and the fragment may have been detached by then.
                if (!isAdded) return@post

                // This covers both the old and the new paths, so items that were just deselected
                // are also rebound and lose their selected state.
                pathsToUpdate.forEach { paths ->
                    val index = mediaList.indexOfFirst { it.path == paths }
                    if (index >= 0) {
                        // Positions in mediaList are used as adapter positions. This holds only
                        // while both lists are filled in the same order.
                        binding.recyclerView.bindingAdapter.notifyItemChanged(index, true)
                    }
                }
            }
        }
    }

    fun clearList() {
        binding?.let { b ->
            val adapterCount = b.recyclerView.adapter?.itemCount ?: 0
            // Nothing to release when both the local list and the adapter are already empty.
            if (mediaList.isEmpty() && adapterCount == 0) return

            // Clear held resources
            val childCount = b.recyclerView.childCount
            for (i in 0 until childCount) {
                b.recyclerView.getChildAt(i)?.let { child ->
                    child.findViewById<ImageView>(R.id.iv_cover_image)?.let { imageView ->
                        ImageLoader.clear(imageView)
                    }
                }
            }

            mediaList.clear()
            selectedPaths = emptySet()
            // The list is cleared first, so the adapter is never left showing rows whose backing
            // entries are gone.
            b.recyclerView.models = ArrayList<MediaEntity>()
            b.llEmpty.visibility = android.view.View.GONE
        }
    }

    /**
     * Reloads all resources and updates UI state.
     *
     * 1. Returns if there is no binding
     * 2. Clears the list if media loading is not possible
     * 3. Refreshes the total media count
     * 4. Clears the loaded list and resets the tracked selection
     * 5. Manages empty state UI visibility based on available media
     * 6. Delegates to loadMedia for actual data retrieval if media exists
     */
    fun reloadData() {
        // Get binding, return early if null to prevent NPEs
        val currentBinding = binding ?: return

        // Exit early if loading is not possible
        if (!canLoadMedia()) {
            clearList()
            return
        }

        // Update total count
        totalCount = getMediaCount()

        // Clear existing data and tracking
        mediaList.clear()
        // Seeded from the current selection so the first bind after a reload marks already
        // selected items.
        selectedPaths = collectSelectedPaths()

        // Manage empty state UI based on total count
        currentBinding.llEmpty.visibility = if (totalCount == 0) View.VISIBLE else View.GONE

        // Only load media if there is data to load
        if (totalCount > 0) {
            // Load fresh data
            loadMedia(true)
        } else {
            currentBinding.recyclerView.models = mutableListOf<MediaEntity>()
        }
    }

    /**
     * Calculates the page size based on current layout dimensions.
     *
     * 1. Gets the current grid span count from the layout manager
     * 2. Determines available width (from view or display metrics)
     * 3. Determines available height (from view or display metrics)
     *
     * Square items are assumed; the result fills the visible height with
     * whole rows, at least 4 of them.
     */
    fun calculatePageSize(): Int {
        // Extract span count from layout manager or use default
        val spanCount = (binding!!.recyclerView.layoutManager as? GridLayoutManager)?.spanCount ?: 3

        // Get available width, falling back to display metrics if view not yet measured
        val availableWidth =
            if (binding!!.recyclerView.width > 0) binding!!.recyclerView.width else resources.displayMetrics.widthPixels

        // Likewise for height
        val availableHeight =
            if (binding!!.recyclerView.height > 0) binding!!.recyclerView.height else resources.displayMetrics.heightPixels

        // Prevent division by zero when calculating the row count
        val itemWidth = (availableWidth / spanCount).coerceAtLeast(1)

        // Calculate how many rows fit in the available height, rounded up
        val rowsOfScreen = Math.ceil((availableHeight.toDouble() / itemWidth)).toInt()

        // Ensure at least 4 rows are loaded
        val minRows = 4
        val visibleRows = if (rowsOfScreen < minRows) minRows else rowsOfScreen

        // Calculate total item count (rows × columns)
        val pageSize = spanCount * visibleRows

        // Example for 1080x1920 with 3 spans: each item is 360 wide, ceil(1920/360) gives 6 rows,
        // so the page size is 18.
        return pageSize
    }

    /**
     * Loads media items from storage using paging.
     *
     * Uses different page sizes for initial load vs pagination loading.
     *
     * @param isRefresh If true, refreshes the entire list; if false, appends to existing list
     */
    fun loadMedia(isRefresh: Boolean) {
        // Use safe binding getter to avoid potential null references
        val currentBinding = binding ?: return

        // Guard against invalid states that would make loading impossible
        if (!canLoadMedia() || isLoading) return

        // Calculate starting position for query based on refresh state
        val offset = if (isRefresh) 0 else mediaList.size

        // Stop loading if we've already loaded all available items
        if (!isRefresh && offset >= totalCount) return

        // Track loading state to prevent concurrent loads
        isLoading = true

        // Calculate base page size based on layout dimensions
        val basePageSize = calculatePageSize()
        // Example with a base of 18: a refresh asks for 36 (twice 18, within 24..48), and a later
        // page asks for 18 (within 12..24).
        val pageSize = if (isRefresh) {
            // For refresh: double the page size, bounded between min and max
            (basePageSize * REFRESH_PAGE_SIZE_MULTIPLIER)
                .coerceAtLeast(ITEMS_PER_PAGE)
                .coerceAtMost(ITEMS_PER_PAGE * 2)
        } else {
            // For pagination: use calculated page size, bounded between half of ITEMS_PER_PAGE and ITEMS_PER_PAGE
            basePageSize.coerceAtLeast(ITEMS_PER_PAGE / 2).coerceAtMost(ITEMS_PER_PAGE)
        }

        // Query media for the requested range
        val newItems = queryMedia(offset, pageSize)

        // Clear existing items on refresh to avoid stale data
        if (isRefresh) {
            // Cleared only after the query, and the query always uses offset 0 on refresh.
            mediaList.clear()
        }

        // Update UI based on query results
        if (newItems.isNotEmpty()) {
            // Add new items to our local list
            mediaList.addAll(newItems)

            if (isRefresh) {
                // For refresh: replace entire adapter data with a copy of the list
                currentBinding.recyclerView.models = mediaList.toMutableList()
            } else {
                // For pagination: append the new items to the adapter data
                currentBinding.recyclerView.bindingAdapter.addModels(newItems, false)
            }
        } else if (isRefresh) {
            currentBinding.recyclerView.models = mutableListOf<MediaEntity>()
        }

        // Show/hide empty view based on whether we have any items
        currentBinding.llEmpty.visibility =
            if (mediaList.isEmpty()) View.VISIBLE else View.GONE

        // Reset loading flag to allow future loads
        isLoading = false
    }

    companion object {
        // Constants for pagination and loading behavior
        private const val ITEMS_PER_PAGE = 24           // Number of items per page
        private const val REFRESH_PAGE_SIZE_MULTIPLIER = 2  // Multiply factor for refresh operations
    }
}
