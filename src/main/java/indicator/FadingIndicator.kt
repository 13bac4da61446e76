package indicator

import android.graphics.Paint

/**
 * An indicator that fades in or out: an animator (AnimatorUpdateDispatcher kind 15) sets
 * [fadeAlpha] (0..1) and the matching alpha of the [paint] it draws with.
 */
class FadingIndicator {

    val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    var fadeAlpha = 1f
}
