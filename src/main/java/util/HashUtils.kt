package util

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

/**
 * Image-loading and string helpers that the compiler outlined. The image helpers take the
 * arguments of their call sites (the view's context and the request manager, each with the
 * name of the call it came from).
 */
object HashUtils {

    /** Options for a full-screen picture: fitted into its view, cached in both forms. */
    @JvmStatic
    fun imageOptions(
        context: Context,
        contextCall: String,
        viewContext: Context,
        requestManager: RequestManager,
        loadCall: String,
    ): RequestOptions = RequestOptions().fitCenter().diskCacheStrategy(DiskCacheStrategy.ALL)

    /** The request shown in place of an image that fails: a plain grey. */
    @JvmStatic
    fun loadWith(
        context: Context,
        contextCall: String,
        viewContext: Context,
        requestManager: RequestManager,
        loadCall: String,
    ): RequestBuilder<Drawable> = requestManager.load(ColorDrawable(Color.LTGRAY))

    /** A round avatar that shows a plain grey when it fails, cached in both forms. */
    @JvmStatic
    fun errorRequest(context: Context, requestManager: RequestManager): RequestOptions =
        RequestOptions.circleCropTransform()
            .error(ColorDrawable(Color.LTGRAY))
            .diskCacheStrategy(DiskCacheStrategy.ALL)

    /** [builder] with [indent] and then [unit] appended, as a string (one level deeper). */
    @JvmStatic
    fun concatIndent(builder: StringBuilder, indent: String?, unit: String?): String =
        builder.append(indent).append(unit).toString()
}
