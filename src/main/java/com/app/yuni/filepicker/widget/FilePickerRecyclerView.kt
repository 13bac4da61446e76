package com.app.yuni.filepicker.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import app.filepicker.ui.FilePickerSelectionListener
import app.filepicker.ui.FilePickerTouchListener

/**
 * The picker's media grid with drag-to-select: a horizontal drag selects (or deselects) the range
 * from the first item touched, and the list scrolls by itself near its top and bottom edges.
 * [FilePickerTouchListener] drives the gesture with the state kept here.
 */
class FilePickerRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RecyclerView(context, attrs, defStyleAttr) {

    @JvmField var isDragging = false
    @JvmField var downX = 0f
    @JvmField var downY = 0f
    @JvmField var startPosition = -1
    @JvmField var lastPosition = -1
    @JvmField var targetSelected = true

    /** Most items that may be selected; 0 or less means no limit. */
    @JvmField var maxSelect = 0
    @JvmField var selectedCountSupplier: (() -> Int)? = null
    @JvmField var listener: FilePickerSelectionListener? = null

    /** Height of the top and bottom zones that scroll the list while dragging, in pixels. */
    @JvmField var edgeSize = 80f * resources.displayMetrics.density
    @JvmField var scrollSpeed = 0
    @JvmField var autoScrollRunnable: Runnable? = null

    init {
        addOnItemTouchListener(FilePickerTouchListener(this))
    }

    fun setMaxSelectNumber(max: Int) {
        maxSelect = max
    }

    fun setCurrentSelectedCountProvider(provider: (() -> Int)?) {
        selectedCountSupplier = provider
    }

    fun setOnItemSelectionChangedListener(selectionListener: FilePickerSelectionListener?) {
        listener = selectionListener
    }

    fun stopAutoScroll() {
        autoScrollRunnable?.let { removeCallbacks(it) }
        autoScrollRunnable = null
        scrollSpeed = 0
    }

    override fun onDetachedFromWindow() {
        stopAutoScroll()
        super.onDetachedFromWindow()
    }
}
