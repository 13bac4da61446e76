package ui

import android.view.View
import app.base.ui.BaseFragment
import com.kingja.loadsir.callback.Callback

/**
 * Reload listener of a list page's state layout: a tap on the error or empty page loads the
 * page's data again.
 */
class PageReloadListener(private val fragment: BaseFragment<*, *>) : Callback.OnReloadListener {

    override fun onReload(v: View) {
        fragment.loadData()
    }
}
