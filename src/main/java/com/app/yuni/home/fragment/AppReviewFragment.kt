/*
 * Shows a five-score review sheet that cannot be cancelled and returns Gravity.BOTTOM as its
 * gravity. Tapping a score row highlights it and fills a four-column label grid from
 * labelsByScore. labelsByScore is rebuilt whenever the repository's config flow emits in
 * observeViewModel. If a score is tapped before any config has arrived, the grid stays empty.
 * Submit sends the chosen score and label ids through the repository, and the sheet dismisses when
 * that flow emits.
 */
package com.app.yuni.home.fragment

import app.home.adapter.ReviewLabelAdapter
import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.animation.OvershootInterpolator
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.asLiveData
import androidx.recyclerview.widget.GridLayoutManager
import com.app.yuni.home.vm.AppReviewViewModel
import app.home.data.AppReviewConfigItemEntity
import app.home.binding.HomeAppReviewFragmentBinding

class AppReviewFragment :
    HiltBaseFragment<HomeAppReviewFragmentBinding, AppReviewViewModel>() {
    /**
     * Null until a score row is clicked, and the submit button ignores taps while it is null.
     */
    @JvmField var selectedScore: Int? = null
    /**
     * Set when a request starts and cleared only by the submit flow's error callback, so after a
     * success later taps return early until the sheet is gone.
     */
    @JvmField var isSubmitting: Boolean = false
    private val labelAdapter by lazy { ReviewLabelAdapter() }
    /**
     * Maps each score to its label items and is replaced whole on each config emission. A score
     * with no group has no entry and shows no labels.
     */
    @JvmField var labelsByScore: Map<Int, List<AppReviewConfigItemEntity>> = emptyMap()
    private lateinit var scoreItems: List<ScoreItem>

    /**
     * Shared by every row animation. With a tension of 1.6 the scale passes its target briefly
     * before it settles.
     */
    @JvmField val overshootInterpolator = OvershootInterpolator(1.6f)

    override fun isDialogCancelable(): Boolean = false

    override fun getGravity(): Int = Gravity.BOTTOM

    private data class ScoreItem(
        val score: Int,
        val labelView: TextView
    )

    override fun initView(binding: HomeAppReviewFragmentBinding) = with(binding) {
        /**
         * Pairs each score with its caption view so that updateScoreSelection can restyle all five
         * rows in one pass.
         */
        scoreItems = listOf(
            ScoreItem(1, tvScore1),
            ScoreItem(2, tvScore2),
            ScoreItem(3, tvScore3),
            ScoreItem(4, tvScore4),
            ScoreItem(5, tvScore5)
        )
        bindScoreClick(llScore1, 1)
        bindScoreClick(llScore2, 2)
        bindScoreClick(llScore3, 3)
        bindScoreClick(llScore4, 4)
        bindScoreClick(llScore5, 5)
        rvLabels.layoutManager = GridLayoutManager(requireContext(), 4)
        rvLabels.adapter = labelAdapter
        /**
         * With no item animator, the list swap on a score change appears without change
         * animations.
         */
        rvLabels.itemAnimator = null
        /**
         * Prevents stacking a second decoration if initView runs again on the same RecyclerView.
         */
        if (rvLabels.itemDecorationCount == 0) {
            // Converts 8dp to pixels, so a density of 2.0 gives 16 px between cells.
            val hSpace = (8 * resources.displayMetrics.density).toInt()
            val vSpace = (8 * resources.displayMetrics.density).toInt()
            rvLabels.addItemDecoration(GridSpacingItemDecoration(hSpace, vSpace))
        }

        btnSubmit.setOnClickListener {
            // Taps do nothing until a score is chosen. The adapter's selected ids are copied into
            // a list at the moment of the tap.
            val score = selectedScore ?: return@setOnClickListener
            val ids = labelAdapter.selectedIds.toList()
            submitReview(score, ids)
        }

        updateScoreSelection(null)
        hideLabelsAndSubmit()
    }

    override fun loadData() {
    }

    override fun observeViewModel() {
        // Each emission replaces the map. A group with null items becomes an empty list, and a
        // duplicate score keeps the last group. Errors go to an empty callback and leave the map
        // as it was.
        viewModel.mRepo.getAppReviewConfigList { }.asLiveData().observe(viewLifecycleOwner) { configs ->
            labelsByScore = configs.associate { group -> group.score to group.items.orEmpty() }
        }
    }

    fun submitReview(score: Int, labelIds: List<Long>) {
        // Guards against a second tap while a request is pending.
        if (isSubmitting) return
        isSubmitting = true
        viewModel.mRepo.submitAppReview(score = score, selectedLabelIds = labelIds, content = "") {
            isSubmitting = false
        }
            .asLiveData()
            .observe(viewLifecycleOwner) {
                // Runs only when the flow emits. On an error the flow completes without emitting,
                // so the sheet stays open and isSubmitting resets.
                dismiss()
            }
    }

    private fun bindScoreClick(layout: LinearLayout, score: Int) {
        layout.setOnClickListener {
            selectedScore = score
            updateScoreSelection(score)
            showLabelsForScore(score)
        }
        // Returning true consumes every event, so ACTION_UP performs the click itself and only
        // when the lift falls inside the row. A finger dragged off the row springs back without
        // selecting a score.
        layout.setOnTouchListener { view, event ->
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    animateScale(view, 1.08f, 120, overshootInterpolator)
                }

                MotionEvent.ACTION_UP -> {
                    animateScale(view, 1.0f, 120, overshootInterpolator)
                    if (isTouchInside(view, event)) {
                        view.performClick()
                    }
                }

                MotionEvent.ACTION_CANCEL -> {
                    animateScale(view, 1.0f, 120, overshootInterpolator)
                }
            }
            true
        }
    }

    fun showLabelsForScore(score: Int) {
        // Clearing selectedIds drops the labels picked under the previous score. A score with no
        // labels hides the grid but still shows the submit button.
        val ids = labelsByScore[score].orEmpty()
        labelAdapter.selectedIds.clear()
        // Labels are shown in sorted order
        labelAdapter.submitList(ids.sortedWith(compareBy { it.sort }))
        binding!!.rvLabels.visibility = if (ids.isEmpty()) View.GONE else View.VISIBLE
        binding!!.btnSubmit.visibility = View.VISIBLE
    }

    fun hideLabelsAndSubmit() {
        labelAdapter.selectedIds.clear()
        labelAdapter.submitList(emptyList<AppReviewConfigItemEntity>().sortedWith(compareBy { it.sort }))
        binding!!.rvLabels.visibility = View.GONE
        binding!!.btnSubmit.visibility = View.GONE
    }

    /**
     * Only the matching row becomes black at 14sp, and the others turn grey at 12sp. Passing null
     * resets all five rows.
     */
    fun updateScoreSelection(score: Int?) {
        scoreItems.forEach { item ->
            val selected = score != null && item.score == score
            item.labelView.setTextColor(if (selected) Color.BLACK else Color.parseColor("#808080"))
            item.labelView.setTextSize(
                TypedValue.COMPLEX_UNIT_SP,
                if (selected) 14f else 12f
            )
        }
    }

    companion object {
        @JvmStatic fun animateScale(target: View, scale: Float, duration: Long, interpolator: OvershootInterpolator?) {
            // Stops any running scale so the new animation starts from the view's current scale.
            target.animate().cancel()
            target.animate()
                .scaleX(scale)
                .scaleY(scale)
                .setDuration(duration)
                .setInterpolator(interpolator)
                .start()
        }

        @JvmStatic fun isTouchInside(view: View, event: MotionEvent): Boolean {
            // The event coordinates are relative to the view, so the bounds run from 0 to its
            // width and height, inclusive.
            return event.x in 0f..view.width.toFloat() && event.y in 0f..view.height.toFloat()
        }
    }
}
