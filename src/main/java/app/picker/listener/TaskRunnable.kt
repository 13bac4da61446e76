/*
 * Runs one of several fixed actions behind a single Runnable. taskId picks the action, and target
 * holds the object it acts on, cast when run to the type that id expects. The caller must
 * therefore pair them correctly, or run throws ClassCastException.
 */
package app.picker.listener

import android.widget.NumberPicker

import com.app.yuni.home.widget.HomeIdolTouchHandler
import com.app.yuni.message.popup.EffectPopup
import com.app.yuni.widget.picker.BottomWheelPickerDialog

class TaskRunnable(
        val taskId: Int,
        val target: Any?) : Runnable {

    /**
     * The dialog argument is not kept. This builds a task 0 that removes the picker's selection
     * divider.
     */
    constructor(dialog: BottomWheelPickerDialog, picker: NumberPicker) : this(0, picker)

    override fun run() {
        // Any taskId not listed here does nothing.
        when (taskId) {
            0 -> {
                (target as NumberPicker).let {
                    BottomWheelPickerDialog.removeSelectionDivider(it)
                }
            }

            // target must be a no-argument lambda, and it is called on whatever thread runs this
            // Runnable.
            1 -> {
                (target as () -> Unit).let {
                    it()
                }
            }

            // This only acts while the popup's showing flag is false, and it sets the flag first,
            // so running it again does nothing. It detaches the PAG listener if one is attached,
            // pauses playback, clears the pending text and dismisses the popup if it is still
            // visible.
            2 -> {
                (target as EffectPopup).let {
                    if (!it.showing) {
                        it.showing = true
                        if (it.pagListenerAttached) {
                            it.binding.pagView.removeListener(it.pagListener)
                            it.pagListenerAttached = false
                        }
                        it.binding.pagView.pause()
                        it.pendingText = ""
                        if (it.isShowing) {
                            it.dismiss()
                        }
                    }
                }
            }

            6 -> {
                (target as HomeIdolTouchHandler).let {
                    it.redrawHighlight()
                }
            }
        }
    }
}
