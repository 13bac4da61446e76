package app.util2

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.widget.ImageView
import app.home.data.HomeIdolFlashPageUiModel
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

/**
 * The home lists' image helpers (avatar tabs, flash pages): the options for an avatar image view
 * and the placeholder request shown while it loads or when it fails. The idol cards' options and
 * placeholder are util.CommonUtils2.getBitmapTransformOptions and buildGlideRequest.
 */
object CommonUtils2 {

    /** The placeholder's colour: a light grey. */
    private const val PLACEHOLDER_COLOR = 0xFFEEEEEE.toInt()

    /** A round avatar, cached in both forms. */
    @JvmStatic
    fun avatarOptions(view: ImageView): RequestOptions =
        RequestOptions.circleCropTransform().diskCacheStrategy(DiskCacheStrategy.ALL)

    /** The avatar's placeholder request with [options]. */
    @JvmStatic
    fun avatarThumbnail(requestManager: RequestManager, context: Context, options: RequestOptions): RequestBuilder<Drawable> =
        requestManager.load(placeholder()).apply(options)

    /** How long a flash page shows when its media reports no duration. */
    @JvmStatic
    fun getTimeout(item: HomeIdolFlashPageUiModel): Long = item.fallbackDurationMillis

    private fun placeholder(): Drawable = ColorDrawable(PLACEHOLDER_COLOR)
}
