package app.image.glide;

import com.bumptech.glide.request.target.ImageViewTarget;

/**
 * 资源就绪监听器，返回 true 表示已自行将资源设置到 ImageView 上。
 */
public interface ResourceReadyListener {

    /**
     * obj is the loaded resource. CrossFadeRequestListener casts it to Drawable.
     */
    boolean onResourceReady(Object obj, ImageViewTarget imageViewTarget);
}
