/*
 * Provides a bottom popup that shows either one option wheel or three year, month and day
 * NumberPickers. setupDatePicker switches a dialog into DATE mode, stores the callback and title,
 * and swaps which wheels are visible. It then fills the year and month wheels through setupPicker
 * before sizing the day wheel with updateDayPicker, which reads those two wheels. Year and month
 * changes go to WheelDayChangeListener instances tagged 0 and 1.
 */
package com.app.yuni.widget.picker

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.NumberPicker
import com.app.yuni.mine.activity.DatePickerCallback
import com.app.yuni.widget.R
import app.common.statusbar.WheelPickerDialogBinding
import app.picker.listener.WheelDayChangeListener
import app.picker.listener.WheelPickerConfirmListener
import razerdp.basepopup.BasePopupWindow
import java.util.Calendar
import java.util.GregorianCalendar

/**
 * 通用底部滚轮选择弹层，承载年月日滚轮与单列选项滚轮。
 */
class BottomWheelPickerDialog(
    context: Context
) : BasePopupWindow(context) {

    enum class PickerMode {
        SINGLE_OPTION,
        DATE
    }

    val binding: WheelPickerDialogBinding by lazy {
        WheelPickerDialogBinding.bind(contentView)
    }

    /**
     * Starts as SINGLE_OPTION, and only setupDatePicker switches it to DATE.
     */
    @JvmField var pickerMode: PickerMode = PickerMode.SINGLE_OPTION
    @JvmField var onResult: DatePickerCallback? = null
    @JvmField val options: List<String> = emptyList()

    init {
        setContentView(R.layout.base_bottom_wheel_picker_dialog)
        setOutSideDismiss(false)
        setBackPressEnable(true)
        setBackgroundColor(Color.TRANSPARENT)

        binding.maskView.setOnClickListener(WheelPickerConfirmListener(this, 0))
        binding.panelView.setOnClickListener {
            /* 拦截面板内的触摸事件，避免事件下发至遮罩导致误关闭 */
        }
        // Cancel closes; confirm hands the year, month (1..12) and day wheels to onResult in DATE
        // mode, then closes.
        binding.tvCancel.setOnClickListener(WheelPickerConfirmListener(this, 1))
        binding.tvConfirm.setOnClickListener(WheelPickerConfirmListener(this, 2))
    }

    /** 初始化滚轮选择器 */
    private fun setupPicker(np: NumberPicker, min: Int, max: Int, value: Int) {
        // Labels are cleared first, so the wheel shows plain numbers for the new range instead of
        // any earlier text.
        np.displayedValues = null
        np.minValue = min
        np.maxValue = max
        // Set after min and max, because changing the range makes NumberPicker recompute its
        // wrapping.
        np.wrapSelectorWheel = true
        // Stops the inner text field from taking focus, so the wheel is scrolled, not typed into.
        np.descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS
        np.setBackgroundColor(Color.TRANSPARENT)
        removeSelectionDivider(np)
        
        // 下一帧再调整文字样式
        np.post {
            np.setTextSize(16f)
            np.invalidate()
        }

        // Assigned last so it is checked against the new range, since NumberPicker clamps values
        // outside min..max.
        np.value = value
    }

    /** 更新天数选择器 */
    fun updateDayPicker(day: Int) {
        val year = binding.npYear.value
        val month = binding.npMonth.value
        
        val calendar = GregorianCalendar()
        // Non-lenient, and clear resets every field, so only the year, the zero-based month (month
        // - 1) and day 1 determine the result.
        calendar.isLenient = false
        calendar.clear()
        calendar.set(year, month - 1, 1)
        // February of a leap year gives 29, so a requested day of 31 becomes 29.
        val maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
        
        // The whole day wheel is reconfigured on every call, including divider removal and the
        // posted text size.
        setupPicker(binding.npDay, 1, maxDay, day.coerceIn(1, maxDay))
    }

    companion object {
        const val sentinel = 0

        /** 把选择器中间分割线设为透明。 */
        fun removeSelectionDivider(np: NumberPicker) {
            val empty = ColorDrawable(Color.TRANSPARENT)
            // Each attempt runs in its own runCatching, so a missing method or field, or a refused
            // access, is ignored and the next attempt still runs; the setters are tried first,
            // then the private fields.
            runCatching {
                NumberPicker::class.java
                    .getMethod("setSelectionDivider", Drawable::class.java)
                    .invoke(np, empty)
            }
            runCatching {
                NumberPicker::class.java
                    .getMethod("setSelectionDividerHeight", Int::class.javaPrimitiveType)
                    .invoke(np, 0)
            }
            val fieldDrawable = ColorDrawable(Color.TRANSPARENT)
            runCatching {
                NumberPicker::class.java.getDeclaredField("mSelectionDivider").apply {
                    isAccessible = true
                    set(np, fieldDrawable)
                }
            }
            runCatching {
                NumberPicker::class.java.getDeclaredField("mSelectionDividerHeight").apply {
                    isAccessible = true
                    set(np, 0)
                }
            }
            np.invalidate()
        }

        /** 显示日期选择器（年月日滚轮） */
        @JvmStatic
        fun setupDatePicker(
            dialog: BottomWheelPickerDialog,
            title: String,
            year: Int,
            month: Int,
            day: Int,
            onResult: DatePickerCallback
        ) {
            dialog.pickerMode = PickerMode.DATE
            dialog.onResult = onResult
            dialog.binding.tvTitle.text = title
            dialog.binding.npOption.visibility = View.GONE
            dialog.binding.llDatePicker.visibility = View.VISIBLE
            
            // Out-of-range input is clamped, so year 1850 starts the wheel at 1900 and month 0
            // starts it at 1.
            dialog.setupPicker(dialog.binding.npYear, 1900, 2100, year.coerceIn(1900, 2100))
            dialog.setupPicker(dialog.binding.npMonth, 1, 12, month.coerceIn(1, 12))
            // Must follow the year and month setup, because updateDayPicker reads those wheels'
            // values.
            dialog.updateDayPicker(day)
            
            dialog.binding.npYear.setOnValueChangedListener(WheelDayChangeListener(dialog, 0))
            dialog.binding.npMonth.setOnValueChangedListener(WheelDayChangeListener(dialog, 1))
            dialog.showPopupWindow()
        }

    }
}
