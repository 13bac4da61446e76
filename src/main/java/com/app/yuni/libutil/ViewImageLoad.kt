package com.app.yuni.libutil

import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Shows [placeholder] as the background of [view], then the image at [url] once it has loaded. A
 * blank [url] or a failed load keeps the placeholder.
 */
fun loadImage(view: View, url: String?, placeholder: Drawable?) {
    view.background = placeholder
    if (url.isNullOrBlank()) return
    Glide.with(view).load(url).into(object : CustomViewTarget<View, Drawable>(view) {
        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
            view.background = resource
        }

        override fun onLoadFailed(errorDrawable: Drawable?) {
            view.background = placeholder
        }

        override fun onResourceCleared(cleared: Drawable?) {
            view.background = placeholder
        }
    })
}
