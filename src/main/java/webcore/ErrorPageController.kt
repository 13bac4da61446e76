package webcore

import android.app.Activity
import com.just.agentweb.WebParentLayout

/** Keeps the layout that shows the error page, bound once (WebActivity checks [bound]). */
class ErrorPageController {
    @JvmField var bound: Boolean = false
    @JvmField var layout: WebParentLayout? = null
    @JvmField var activity: Activity? = null

    fun bind(layout: WebParentLayout, activity: Activity) {
        this.layout = layout
        this.activity = activity
    }
}
