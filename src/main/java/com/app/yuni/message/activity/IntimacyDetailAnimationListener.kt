package com.app.yuni.message.activity

import org.libpag.PAGImageView

/**
 * The intimacy card decoration's PAG listener: once its rounds have played, the activity marks it
 * paused, so onResume does not start it again.
 */
class IntimacyDetailAnimationListener(
    val activity: IntimacyDetailActivity,
) : PAGImageView.PAGImageViewListener {
    override fun onAnimationStart(view: PAGImageView) {}

    override fun onAnimationEnd(view: PAGImageView) {
        activity.pagPaused = true
    }

    override fun onAnimationCancel(view: PAGImageView) {}

    override fun onAnimationRepeat(view: PAGImageView) {}

    override fun onAnimationUpdate(view: PAGImageView) {}
}
