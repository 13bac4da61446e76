package actions

import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * A step posted to run on a later main-thread pass. Kind 7 shows the soft keyboard for [view]
 * (the chat input, after it has taken focus); [owner] is the input panel it belongs to.
 */
class DelayedAction(
    private val kind: Int,
    private val owner: Any?,
    private val view: View,
) : Runnable {

    override fun run() {
        when (kind) {
            7 -> view.context.getSystemService(InputMethodManager::class.java)
                ?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
        }
    }
}
