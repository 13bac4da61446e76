package webcore

import android.view.View

/** The page-loading indicator: a view shown while a page loads. */
class LoadingIndicator(@JvmField val view: View? = null) {
    fun show() {
        view?.visibility = View.VISIBLE
    }

    fun hide() {
        view?.visibility = View.GONE
    }
}

/** Holds the page's loading indicator, if it has one. */
class IndicatorHolder {
    @JvmField var indicator: Any? = null
}
