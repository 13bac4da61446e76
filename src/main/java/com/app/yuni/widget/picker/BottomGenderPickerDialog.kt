/*
 * Shows a bottom popup for choosing between the two entries of genderOptions, index 0 and 1. The
 * layout is bound lazily after setContentView, and the mask and each button or option forward
 * their clicks to a GenderPickerClickListener that receives this dialog and a distinct action
 * code. selectGender records the chosen index and restyles both option rows.
 */
package com.app.yuni.widget.picker

import android.content.Context
import android.graphics.Color
import com.app.yuni.widget.R
import app.common.statusbar.GenderPickerDialogBinding
import app.picker.listener.GenderPickerClickListener
import com.app.yuni.mine.activity.LoginErrorHandler
import razerdp.basepopup.BasePopupWindow

/**
 * 通用性别选择弹层。
 */
class BottomGenderPickerDialog(
    context: Context
) : BasePopupWindow(context) {

    /**
     * Bound on first access, so it must not be read before setContentView has run; the order of
     * calls in init ensures this.
     */
    val binding: GenderPickerDialogBinding by lazy {
        GenderPickerDialogBinding.bind(contentView)
    }

    /**
     * An index into genderOptions; the option rows are not styled to match it until selectGender
     * is called.
     */
    @JvmField var selectedGender: Int = 0
    @JvmField var onGenderSelected: LoginErrorHandler? = null
    @JvmField val genderOptions: List<String> = listOf("女", "男")

    init {
        setContentView(R.layout.base_bottom_gender_picker_dialog)
        // Because outside touches do not dismiss the popup, taps around the panel reach the mask's
        // own listener, which gets code 0.
        setOutSideDismiss(false)
        setBackPressEnable(true)
        setBackgroundColor(Color.TRANSPARENT)

        binding.maskView.setOnClickListener(GenderPickerClickListener(this, 0))
        binding.panelView.setOnClickListener {
            /* 消费面板内的点击，避免穿透到遮罩把弹层关闭 */
        }
        // Cancel closes; confirm hands the chosen index and option to onGenderSelected, then closes.
        binding.tvCancel.setOnClickListener(GenderPickerClickListener(this, 1))
        binding.tvConfirm.setOnClickListener(GenderPickerClickListener(this, 2))
        binding.tvOptionFemale.setOnClickListener(GenderPickerClickListener(this, 3))
        binding.tvOptionMale.setOnClickListener(GenderPickerClickListener(this, 4))
    }

    /** Shows the picker over the screen. */
    fun showDialog() {
        showPopupWindow()
    }

    /** 选择性别 */
    fun selectGender(index: Int) {
        selectedGender = index
        val selectedTextColor = Color.parseColor("#000000")
        val unselectedTextColor = Color.parseColor("#808080")

        // Only 0 and 1 select a row, and any other index leaves both rows normal and grey; index
        // 1, for example, gives a normal, grey female row and a selected, black male row.
        binding.tvOptionFemale.setBackgroundResource(
            if (selectedGender == 0) R.drawable.base_shape_gender_option_selected_bg
            else R.drawable.base_shape_gender_option_normal_bg
        )
        binding.tvOptionMale.setBackgroundResource(
            if (selectedGender == 1) R.drawable.base_shape_gender_option_selected_bg
            else R.drawable.base_shape_gender_option_normal_bg
        )

        binding.tvOptionFemale.setTextColor(
            if (selectedGender == 0) selectedTextColor else unselectedTextColor
        )
        binding.tvOptionMale.setTextColor(
            if (selectedGender == 1) selectedTextColor else unselectedTextColor
        )
    }

    companion object {
        const val sentinel = 0
    }
}
