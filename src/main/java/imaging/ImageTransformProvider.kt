package imaging

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

/** The home screens' Glide transitions: a cross-fade as each image arrives. */
object ImageTransformProvider {

    @JvmStatic
    fun defaultTransition(): DrawableTransitionOptions = DrawableTransitionOptions.withCrossFade()

    /** The avatar's transition: the same cross-fade. */
    @JvmStatic
    fun avatarTransform(): DrawableTransitionOptions = DrawableTransitionOptions.withCrossFade()
}
