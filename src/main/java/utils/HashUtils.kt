package utils

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

/** An image-loading helper that the compiler outlined (the flash screen's avatar). */
object HashUtils {

    /** A round avatar that shows a plain grey when it fails, cached in both forms. */
    @JvmStatic
    fun errorRequest(context: Context, requestManager: RequestManager): RequestOptions =
        RequestOptions.circleCropTransform()
            .error(ColorDrawable(Color.LTGRAY))
            .diskCacheStrategy(DiskCacheStrategy.ALL)
}
