package image

import android.content.Context
import android.graphics.drawable.Drawable
import app.ui.placeholder.ImageLoadFailedDrawable
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager

/** Glide requests shared by the avatar views. */
object AvatarRequests {

    /** The request shown when an avatar fails to load: the app's load-failed drawable. */
    @JvmStatic
    fun placeholder(context: Context, requestManager: RequestManager): RequestBuilder<Drawable> =
        requestManager.load(ImageLoadFailedDrawable(context))
}
