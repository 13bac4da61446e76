/*
 * Shows a series of flash pages in a ViewPager2 under a segmented progress bar, with a header
 * showing the avatar, name, relative publish time and caption. Header values come from
 * flashPayload first and fall back to the activity's own fields when blank or not positive.
 * Selecting a page resets the progress and moves the adapter's selectedPosition, notifying the old
 * and new items with the "active_state" payload. restartProgress starts timing the current page. A
 * finished segment advances the pager, or finishes the activity after the last page. onPause and
 * onResume switch adapter.active and save or resume the progress.
 */
package com.app.yuni.home.activity

import com.core.base.ktx.SystemBars
import app.home.adapter.FlashItemAdapter
import android.graphics.Color
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.app.yuni.home.R
import com.app.yuni.message.rong.IdolFlashPayload
import com.bumptech.glide.Glide
import com.core.base.vm.EmptyViewModel
import app.home.binding.HomeIdolFlashActivityBinding
import imaging.ImageTransformProvider
import kotlin.LazyThreadSafetyMode
import androidx.core.math.MathUtils
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.load.engine.DiskCacheStrategy
import android.graphics.drawable.ColorDrawable
import app.home.data.HomeIdolFlashPageUiModel
import com.app.yuni.libutil.ToastUtil

class IdolFlashActivity : BaseMvvmHiltActivityB<HomeIdolFlashActivityBinding, EmptyViewModel>() {
    /**
     * Both items and the adapter come from FlashMediaListSupplier, using selector 0 and 1
     * respectively, and are cast. LazyThreadSafetyMode.NONE does no locking, so these must only be
     * read from the main thread.
     */
    @Suppress("UNCHECKED_CAST")
    val items: List<HomeIdolFlashPageUiModel> by lazy(LazyThreadSafetyMode.NONE) { FlashMediaListSupplier(this, 0).invoke() as List<HomeIdolFlashPageUiModel> }
    private val adapter: FlashItemAdapter by lazy(LazyThreadSafetyMode.NONE) { FlashMediaListSupplier(this, 1).invoke() as FlashItemAdapter }
    var idolId: Long = 0L
    var idolName: String = ""
    var idolAvatarUrl: String = ""
    /**
     * When present, this payload takes precedence over idolName, idolAvatarUrl and flashSentTime
     * in the header.
     */
    @JvmField
    var flashPayload: IdolFlashPayload? = null
    var flashSentTime: Long = 0L

    /**
     * Kept in a field so onDestroy can unregister the same instance.
     */
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            this@IdolFlashActivity.onPageSelected(position)
        }
    }

    fun initView() {

    }

    override fun initListener() {

    }

    override fun initData() {
    }

    override fun HomeIdolFlashActivityBinding.initView() {
        val effectivePayload = flashPayload
        // A blank payload URL falls back to idolAvatarUrl.
        val resolvedAvatarUrl = (effectivePayload?.idolAvatarUrl?.takeIf { it.isNotBlank() }) ?: idolAvatarUrl
        val avatarView = binding.ivAvatar
        val requestManager = Glide.with(this@IdolFlashActivity)
        // Loads the avatar with a circle crop, caches it on disk and shows light gray if loading
        // fails.
        requestManager.load(resolvedAvatarUrl)
            .apply(RequestOptions.circleCropTransform().error(ColorDrawable(Color.LTGRAY)).diskCacheStrategy(DiskCacheStrategy.ALL))
            .transition(ImageTransformProvider.avatarTransform())
            .into(avatarView)
        // ifBlank turns a whitespace-only idolName into an empty string.
        binding.tvName.text = effectivePayload?.idolName
            ?.takeIf { it.isNotBlank() }
            ?: idolName.ifBlank { "" }
        // Zero or negative timestamps count as missing; if both are missing, a fixed string
        // resource is shown instead.
        val publishAt = effectivePayload?.publishAt?.takeIf { it > 0L }
            ?: flashSentTime.takeIf { it > 0L }
        binding.tvPublishTime.text = if (publishAt == null) {
            getString(R.string.home_idol_flash_publish_time)
        } else {
            // Relative time: minutes, then hours, then days, each at least 1
            val elapsed = System.currentTimeMillis() - publishAt
            // A future timestamp clamps to 0 elapsed and shows as 1 minute. For example, 90
            // minutes gives 1 hour, and 3000 minutes gives 50 hours, then 2 days.
            val minutes = elapsed.coerceAtLeast(0L) / 60000L
            if (minutes < 60L) {
                "${minutes.coerceAtLeast(1L)}\u5206\u949f\u524d"
            } else {
                val hours = minutes / 60L
                if (hours < 24L) {
                    "${hours.coerceAtLeast(1L)}\u5c0f\u65f6\u524d"
                } else {
                    "${(hours / 24L).coerceAtLeast(1L)}\u5929\u524d"
                }
            }
        }
        val title = effectivePayload?.title.orEmpty()
        binding.tvCaption.text = title
        // The caption is hidden when the title is blank.
        binding.tvCaption.isVisible = title.isNotBlank()
        viewPager.adapter = adapter
        viewPager.offscreenPageLimit = ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT
        // Swiping is disabled when there is at most one page.
        viewPager.isUserInputEnabled = items.size > 1
        viewPager.registerOnPageChangeCallback(pageChangeCallback)
        (viewPager.getChildAt(0) as? RecyclerView)?.overScrollMode = View.OVER_SCROLL_NEVER
        val segmentCount = maxOf(items.size, 0)
        // The progress view is reset only when the segment count changes, so its state is kept
        // when the count already matches.
        if (flashProgressView.totalSegments != segmentCount) {
            flashProgressView.totalSegments = segmentCount
            flashProgressView.currentIndex = 0
            flashProgressView.currentProgress = 0f
            flashProgressView.pausedProgress = 0f
            flashProgressView.stopProgress(false)
            flashProgressView.invalidate()
        }
        // Advances without animation, which fires onPageSelected through the callback and stops
        // the progress. After the last page it finishes the activity instead.
        flashProgressView.onSegmentFinished = {
            val nextIndex = binding.viewPager.currentItem + 1
            if (nextIndex < items.size) {
                binding.viewPager.setCurrentItem(nextIndex, false)
                true
            } else {
                finish()
                false
            }
        }
        ivClose.setOnClickListener { finish() }
        // Called directly so the initial page goes through the same selection handling.
        onPageSelected(viewPager.currentItem)
    }

    override fun onDestroy() {
        // Removing the page callback and onSegmentFinished first keeps teardown from selecting
        // pages or finishing the activity.
        binding.viewPager.unregisterOnPageChangeCallback(pageChangeCallback)
        // The active flag is set before notifying, so the selected item's holder sees the inactive
        // state in the payload update.
        adapter.active = false
        val itemCount = adapter.items.size
        val activePosition = adapter.selectedPosition
        if (activePosition >= 0 && activePosition < itemCount) {
            adapter.notifyItemChanged(activePosition, "active_state")
        }
        binding.viewPager.adapter = null
        val progressView = binding.flashProgressView
        progressView.onSegmentFinished = null
        progressView.pausedProgress = 0f
        progressView.isPaused = false
        progressView.stopProgress(true)
        // This toast is shown every time the activity is destroyed.
        ToastUtil.showToast("\u5feb\u95ea\u53ef\u8fdb\u5165\u3010\u5199\u771f\u9986\u3011-\u3010\u56fe\u9274\u3011\u91cd\u590d\u67e5\u770b")
        super.onDestroy()
    }

    override fun onPause() {
        adapter.active = false
        val itemCount = adapter.items.size
        val activePosition = adapter.selectedPosition
        if (activePosition >= 0 && activePosition < itemCount) {
            adapter.notifyItemChanged(activePosition, "active_state")
        }
        val progressView = binding.flashProgressView
        val animator = progressView.progressAnimator
        // The progress is saved only while the animator is running; isPaused marks that onResume
        // should continue from pausedProgress.
        if (animator != null && animator.isRunning) {
            progressView.pausedProgress = progressView.currentProgress
            progressView.isPaused = true
            progressView.stopProgress(false)
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        adapter.active = true
        val itemCount = adapter.items.size
        val activePosition = adapter.selectedPosition
        if (activePosition >= 0 && activePosition < itemCount) {
            adapter.notifyItemChanged(activePosition, "active_state")
        }
        val progressView = binding.flashProgressView
        // Progress resumes only if it was paused here and segments exist; otherwise it stays idle
        // until restartProgress runs.
        if (progressView.totalSegments > 0 && progressView.isPaused) {
            progressView.isPaused = false
            progressView.startProgress(progressView.pausedProgress)
        }
    }

    override fun setStatusBar() {
        SystemBars.setColor(this, binding.root, Color.BLACK, 110)
    }

    /**
     * Stops the progress and moves the adapter selection, but never starts the progress;
     * restartProgress does that. An out-of-range position only stops the progress.
     */
    fun onPageSelected(position: Int) {
        if (position >= 0 && position < items.size) {
            val progressView = binding.flashProgressView
            progressView.pausedProgress = 0f
            progressView.isPaused = false
            progressView.stopProgress(false)
            val adapterItems = adapter.items
            val previousPosition = adapter.selectedPosition
            // Reselecting the same position only refreshes that item once.
            if (previousPosition == position) {
                adapter.notifyItemChanged(position, "active_state")
                return
            }
            adapter.selectedPosition = position
            // The previous item is notified so it drops its active state, then the new item is
            // notified so it gains it.
            if (previousPosition >= 0 && previousPosition < adapterItems.size) {
                adapter.notifyItemChanged(previousPosition, "active_state")
            }
            val itemCount = adapterItems.size
            val currentPosition = adapter.selectedPosition
            if (currentPosition >= 0 && currentPosition < itemCount) {
                adapter.notifyItemChanged(currentPosition, "active_state")
            }
            return
        }
        val progressView = binding.flashProgressView
        progressView.pausedProgress = 0f
        progressView.isPaused = false
        progressView.stopProgress(false)
    }

    companion object {
        const val DEFAULT_INDEX = 0

        @JvmStatic
        fun restartProgress(activity: IdolFlashActivity, durationMillis: Long) {
            // The duration is floored at 500 ms and is stored even when there are no segments.
            activity.binding.flashProgressView.segmentDurationMillis = durationMillis.coerceAtLeast(500L)
            val progressView = activity.binding.flashProgressView
            val currentItem = activity.binding.viewPager.currentItem
            val segmentCount = progressView.totalSegments
            if (segmentCount <= 0) {
                progressView.stopProgress(true)
                return
            }
            // For example, currentItem 5 with 3 segments gives index 2.
            progressView.currentIndex = MathUtils.clamp(currentItem, 0, segmentCount - 1)
            progressView.currentProgress = 0f
            progressView.pausedProgress = 0f
            progressView.isPaused = false
            progressView.startProgress(0f)
            progressView.invalidate()
        }
    }
}
