/*
 * Wraps Glide to load a Uri into an ImageView, choosing the request by MIME type. Each request
 * shows a fresh ImageLoadFailedDrawable from createPlaceholder while loading. Most requests chain
 * buildRequest as the error request, so failures render that same drawable through Glide.
 * defaultOptions, built once in the static initializer, supplies center crop, RGB_565 decoding and
 * resource caching, and sized paths override it with a square from getTargetSize. loadPhoto and
 * loadXImage differ in which MIME types take that sized path, and clear cancels a view's load and
 * blanks it.
 */
package app.imageload;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.ui.placeholder.ImageLoadFailedDrawable;

import com.app.yuni.filepicker.photoview.PhotoView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.load.resource.bitmap.Downsampler;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.load.resource.gif.GifOptions;
import com.bumptech.glide.request.RequestOptions;

import kotlin.text.StringsKt;

import kotlin.ranges.RangesKt;


/**
 * 全局图片加载封装类
 */
public abstract class ImageLoader {

    public static final RequestOptions defaultOptions;

    /**
     * The placeholder drawable itself is the model, so when used as an error request Glide draws
     * it like any loaded image; passed options, such as the main request's size override, size it
     * the same way.
     */
    public static RequestBuilder<Drawable> buildRequest(ImageView imageView, RequestOptions requestOptions) {
        RequestBuilder<Drawable> request = Glide.with(imageView).load(createPlaceholder(imageView));
        if (requestOptions == null) {
            return request;
        }
        return request.apply(requestOptions);
    }

    public static ImageLoadFailedDrawable createPlaceholder(ImageView imageView) {
        Context context = imageView.getContext();
        return new ImageLoadFailedDrawable(context);
    }

    // View width, else layout width, else a third of the screen width; clamped to 240..420
    public static int getTargetSize(ImageView imageView) {
        int width = imageView.getWidth();
        // Widths of 0 or less count as unknown. Example: before layout the width is 0 and a
        // MATCH_PARENT (-1) layout width is not positive, so a 1080 px screen gives 360, 1440 px
        // gives 480 clamped to 420, and 600 px gives 200 raised to 240.
        Integer viewWidth = width <= 0 ? null : Integer.valueOf(width);
        Integer layoutWidth = null;
        int size;
        if (viewWidth != null) {
            size = viewWidth.intValue();
        } else {
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            if (layoutParams != null) {
                int paramsWidth = layoutParams.width;
                if (paramsWidth > 0) {
                    layoutWidth = Integer.valueOf(paramsWidth);
                }
            }
            size = layoutWidth != null ? layoutWidth.intValue() : imageView.getResources().getDisplayMetrics().widthPixels / 3;
        }
        return RangesKt.coerceIn(size, 240, 420);
    }

    public static void loadImage(Uri uri, ImageView imageView) {
        // Uses no defaultOptions and no size override; GIFs render as a still frame, dontAnimate
        // skips the transition, and only the decoded resource is disk-cached.
        Glide.with(imageView).load(uri).dontAnimate().set(GifOptions.DISABLE_ANIMATION, Boolean.TRUE)
                .placeholder(createPlaceholder(imageView)).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .error(buildRequest(imageView, null)).into(imageView);
    }

    public static void loadPhoto(Uri photoUrl, String mimeType, PhotoView imageView) {
        // With no Uri no request starts: the view is made visible (0 is VISIBLE) and shows the
        // placeholder directly, as loadXImage also does.
        if (photoUrl == null) {
            imageView.setVisibility(0);
            imageView.setImageDrawable(createPlaceholder(imageView));
            return;
        }
        // An unknown type is treated as a plain image.
        if (mimeType == null) {
            loadImage(photoUrl, imageView);
            return;
        }
        // Checked before the image/ prefix, which would otherwise send GIFs to the still-frame
        // path, and the match ignores case. Decoding is locked to GifDrawable, and instead of an
        // error request the kind 0 ImageViewTask swaps in the placeholder on failure.
        if (mimeType.equalsIgnoreCase("image/gif")) {
            Glide.with(imageView).as(GifDrawable.class).apply(RequestOptions.decodeTypeOf(GifDrawable.class).lock()).load(photoUrl)
                    .placeholder(createPlaceholder(imageView)).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .listener(new ImageViewTask(0, imageView)).into(imageView);
            return;
        }
        if (StringsKt.startsWith(mimeType, "image/", true)) {
            loadImage(photoUrl, imageView);
            return;
        }
        if (StringsKt.startsWith(mimeType, "video/", true)) {
            // Skips defaultOptions, so there is no center crop or RGB_565; the override passes 280
            // and -1 as given.
            Glide.with(imageView).load(photoUrl).dontAnimate().placeholder(createPlaceholder(imageView)).override(280, -1)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE).error(buildRequest(imageView, null)).into(imageView);
            return;
        }
        // Any other type, such as application/pdf, gets the sized defaultOptions request.
        int targetSize = getTargetSize(imageView);
        RequestOptions options = defaultOptions.override(targetSize, targetSize);
        RequestBuilder<Drawable> request = Glide.with(imageView).load(photoUrl);
        request.apply(options).placeholder(createPlaceholder(imageView)).error(buildRequest(imageView, options)).into(imageView);
    }

    /**
     * Unlike loadPhoto, every non-GIF case, null type included, takes the same sized
     * defaultOptions request, and GIFs are decoded to a single Bitmap.
     */
    public static void loadXImage(Uri photoUrl, String mimeType, ImageView imageView) {
        if (photoUrl == null) {
            imageView.setVisibility(0);
            imageView.setImageDrawable(createPlaceholder(imageView));
            return;
        }
        RequestOptions baseOptions = defaultOptions;
        if (mimeType == null) {
            int targetSize = getTargetSize(imageView);
            RequestOptions options = baseOptions.override(targetSize, targetSize);
            RequestBuilder<Drawable> request = Glide.with(imageView).load(photoUrl);
            request.apply(options).placeholder(createPlaceholder(imageView)).error(buildRequest(imageView, options)).into(imageView);
            return;
        }
        if (mimeType.equalsIgnoreCase("image/gif")) {
            int targetSize = getTargetSize(imageView);
            RequestOptions options = baseOptions.override(targetSize, targetSize);
            RequestBuilder<Bitmap> bitmapRequest = Glide.with(imageView).as(Bitmap.class);
            // Locked options reject further changes, so they can be reused for both requests
            // below.
            RequestOptions bitmapOptions = RequestOptions.decodeTypeOf(Bitmap.class).lock();
            RequestBuilder<Bitmap> request = bitmapRequest.apply(bitmapOptions).load(photoUrl);
            RequestBuilder<Bitmap> fullRequest = request.apply(options).placeholder(createPlaceholder(imageView));
            // The fallback decodes the placeholder drawable into a Bitmap and skips the disk
            // cache, so the generated placeholder is never written there, then takes the same size
            // override as the main request.
            RequestBuilder<Bitmap> placeholderRequest = Glide.with(imageView).as(Bitmap.class).apply(bitmapOptions)
                    .load(createPlaceholder(imageView)).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE));
            RequestBuilder<Bitmap> sizedPlaceholderRequest = placeholderRequest.apply(options);
            fullRequest.error(sizedPlaceholderRequest).into(imageView);
            return;
        }
        if (StringsKt.startsWith(mimeType, "image/", true)) {
            int targetSize = getTargetSize(imageView);
            RequestOptions options = baseOptions.override(targetSize, targetSize);
            RequestBuilder<Drawable> request = Glide.with(imageView).load(photoUrl);
            request.apply(options).placeholder(createPlaceholder(imageView)).error(buildRequest(imageView, options)).into(imageView);
            return;
        }
        if (StringsKt.startsWith(mimeType, "video/", true)) {
            int targetSize = getTargetSize(imageView);
            RequestOptions options = baseOptions.override(targetSize, targetSize);
            RequestBuilder<Drawable> request = Glide.with(imageView).load(photoUrl);
            request.apply(options).placeholder(createPlaceholder(imageView)).error(buildRequest(imageView, options)).into(imageView);
            return;
        }
        int targetSize = getTargetSize(imageView);
        RequestOptions options = baseOptions.override(targetSize, targetSize);
        RequestBuilder<Drawable> request = Glide.with(imageView).load(photoUrl);
        request.apply(options).placeholder(createPlaceholder(imageView)).error(buildRequest(imageView, options)).into(imageView);
    }

    public static void clear(ImageView imageView) {
        // Cancels the view's pending load and frees its resource, then drops the image and
        // foreground so no stale content stays.
        Glide.with(imageView).clear(imageView);
        imageView.setImageDrawable(null);
        imageView.setForeground(null);
    }

    static {
        // CENTER_OUTSIDE downsampling keeps both sides at least the target size, which CenterCrop
        // then trims. RGB_565 uses 2 bytes per pixel without alpha, so a 420 x 420 image takes
        // 352,800 bytes instead of 705,600 with ARGB_8888. Hardware bitmaps are disallowed.
        RequestOptions options = new RequestOptions().transform(new CenterCrop()).set(GifOptions.DISABLE_ANIMATION, Boolean.TRUE).set(Downsampler.DECODE_FORMAT, DecodeFormat.PREFER_RGB_565).set(GifOptions.DECODE_FORMAT, DecodeFormat.PREFER_RGB_565).set(DownsampleStrategy.OPTION, DownsampleStrategy.CENTER_OUTSIDE).set(Downsampler.ALLOW_HARDWARE_CONFIG, Boolean.FALSE).diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        defaultOptions = options;
    }
}
