/*
 * A plan card that fills its inflated layout through setters and switches its bottom area between
 * a countdown, a save label or nothing. The card remembers whether it is selected and which bottom
 * mode is showing, because the countdown background depends on both. setCardSelected restyles the
 * countdown only in COUNTDOWN mode, and showCountdown reads the stored selection, so the two calls
 * may come in either order.
 */
package com.app.yuni.mine.widget

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import app.mine.binding.VipPlanCardBinding

import com.app.yuni.mine.R

class VipPlanCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    enum class BottomMode {
        NONE,
        COUNTDOWN,
        SAVE_LABEL
    }

    /**
     * Inflated with this view as the parent, so the layout's views are attached here; public for
     * direct access from callers.
     */
    @JvmField val binding = VipPlanCardBinding.inflate(LayoutInflater.from(context), this)
    private var selected: Boolean = false
    private var bottomMode: BottomMode = BottomMode.NONE

    init {
        orientation = VERTICAL
        setClipChildren(false)
        setClipToPadding(false)
        // Assigning the flags replaces the paint's existing flags, so the original price is drawn
        // struck through and anti-aliased, and any other flags are cleared.
        binding.tvOriginalPrice.paint.flags =
            Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
    }

    fun setPlanName(name: String) {
        binding.tvPlanName.text = name
    }

    fun setPrice(price: String) {
        binding.tvPrice.text = price
    }

    fun setOriginalPrice(text: String) {
        binding.tvOriginalPrice.text = text
    }

    /**
     * An empty text hides the tag with INVISIBLE rather than GONE, so the tag still keeps its
     * space in the layout.
     */
    fun setTagText(text: String) {
        if (text.isNotEmpty()) {
            binding.tvTag.text = text
            binding.tvTag.visibility = View.VISIBLE
        } else {
            binding.tvTag.visibility = View.INVISIBLE
        }
    }

    fun showCountdown() {
        bottomMode = BottomMode.COUNTDOWN
        binding.llBottomCountdown.visibility = View.VISIBLE
        binding.tvSaveLabel.visibility = View.GONE
        if (bottomMode != BottomMode.COUNTDOWN) {
            return
        }
        // A selected card gets the countdown background, and an unselected one reuses the save-tag
        // background.
        binding.llBottomCountdown.setBackgroundResource(
            if (selected) R.drawable.mine_shape_vip_countdown_bg
            else R.drawable.mine_shape_vip_save_tag_bg
        )
    }

    fun showSaveLabel(value: String) {
        bottomMode = BottomMode.SAVE_LABEL
        binding.tvSaveLabel.text = value
        binding.tvSaveLabel.visibility = View.VISIBLE
        binding.llBottomCountdown.visibility = View.GONE
    }

    fun hideBottom() {
        bottomMode = BottomMode.NONE
        binding.llBottomCountdown.visibility = View.GONE
        binding.tvSaveLabel.visibility = View.GONE
    }

    fun setCardSelected(selected: Boolean) {
        this.selected = selected
        binding.llCardBody.setBackgroundResource(
            if (selected) R.drawable.mine_shape_vip_plan_selected_bg
            else R.drawable.mine_shape_vip_plan_unselected_bg
        )
        // Only the countdown's background follows the selection; in NONE and SAVE_LABEL modes the
        // bottom views are left unchanged.
        if (bottomMode != BottomMode.COUNTDOWN) {
            return
        }
        binding.llBottomCountdown.setBackgroundResource(
            if (this.selected) R.drawable.mine_shape_vip_countdown_bg
            else R.drawable.mine_shape_vip_save_tag_bg
        )
    }
}
