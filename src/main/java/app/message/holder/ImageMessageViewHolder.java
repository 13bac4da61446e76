/*
 * Binds an image message row: it aligns the bubble by message direction, picks and loads an image
 * source, then binds delivery state and the click handler. Each source gets a tag (local path,
 * remote URL or fallback), and the tag and the message's stable key are kept in two fields.
 * Rebinding the same message to the same picture therefore skips a reload. A local file loads
 * straight away with Glide, a remote URL goes through ImageLoader with the progress bar shown, and
 * with neither a placeholder icon is set.
 */
package app.message.holder;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import kotlin.jvm.internal.Intrinsics;

import com.app.yuni.filepicker.dialog.ClickActionListener;
import com.app.yuni.message.R;
import com.app.yuni.message.entity.UiMessage;
import com.app.yuni.mine.repo.LoginCallback;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import app.ui.placeholder.ImageLoadFailedDrawable;
import kotlin.jvm.functions.Function1;
import app.message.list.MessageViewHolder;
import app.message.effects.MessageRecyclerViewCallback;
import image.ImageLoader;

import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;

import kotlin.text.StringsKt;

/**
 * 消息列表中的「图片消息」条目。
 *
 * 作用：
 * - 根据 ImageMessage 的本地路径/远端 URL 展示图片；
 * - 使用 message_image_message_item.xml 布局，区分发送和接收两个方向；
 * - 点击图片交给 ClickActionListener 处理；
 * - 复用 MessageViewHolder 的通用能力，包括发送状态展示。
 *
 * 已展示过同一条消息的同一图片来源时，不重新加载。
 */
public final class ImageMessageViewHolder extends MessageViewHolder {
    public final View itemView;
    public final ImageView imageView;
    public final ProgressBar progressBar;
    public final Function1 actionListener;
    /**
     * Stable key and source tag of what imageView currently shows. The holder is recycled across
     * rows, so both are compared on every bind.
     */
    public String lastMessageId;
    public String lastImageSource;

    public ImageMessageViewHolder(ViewGroup parent, MessageRecyclerViewCallback callback, MessageRecyclerViewCallback actionListener) {
        super(parent, callback);
        Intrinsics.checkNotNullParameter(parent, "parent");
        this.actionListener = actionListener;
//        使用 LayoutInflater 填充 message_image_message_item 布局，并挂载到消息容器中。
        View view = LayoutInflater.from(binding.getRoot().getContext()).inflate(R.layout.message_image_message_item, binding.flContent, false);
        this.itemView = view;
//        获取图片展示控件 iv_image_content，用于承载消息中的图片内容。
        this.imageView = (ImageView) view.findViewById(R.id.iv_image_content);
        this.progressBar = (ProgressBar) view.findViewById(R.id.pb_image_loading);
        binding.flContent.addView(view);
    }

    @Override
    public void bindMessage(UiMessage uiMessage) {
        Intrinsics.checkNotNullParameter(uiMessage, "uiMessage");
        final MessageContent content = uiMessage.getMessage().getContent();
        final ImageMessage imageMessage;
        if (content instanceof ImageMessage) imageMessage = (ImageMessage) content;
        else imageMessage = null;

        // Content of another type returns early, leaving the views as the previous bind set them.
        if (imageMessage == null) return;
//        判断消息方向是否为发送，用于控制布局在左右两侧展示
        boolean isSend = uiMessage.getMessage().getMessageDirection() == Message.MessageDirection.SEND;

//        根据消息方向调整 itemView 的 Gravity：发送消息靠右，接收消息靠左。
        ViewGroup.LayoutParams layoutParams = this.itemView.getLayoutParams();
        FrameLayout.LayoutParams params = null;
        if (layoutParams instanceof FrameLayout.LayoutParams) params = (FrameLayout.LayoutParams) layoutParams;
        if (params == null) params = new FrameLayout.LayoutParams(-2, -2);
        // 8388613 and 8388611 are Gravity.END and Gravity.START; the -2 in the fallback params is
        // WRAP_CONTENT.
        params.gravity = isSend ? 8388613 : 8388611;
        this.itemView.setLayoutParams(params);
        this.setContentAlignment(isSend);

        ImageView ivImage = this.imageView;
        Intrinsics.checkNotNullExpressionValue(ivImage, "ivImage");
        final ProgressBar pbLoading = this.progressBar;
        Intrinsics.checkNotNullExpressionValue(pbLoading, "pbLoading");

        String currentStableKey = uiMessage.getStableKey();
        Uri localUri = imageMessage.getLocalUri();
        if (localUri == null) localUri = imageMessage.getLocalPath();

        Uri remoteUri = imageMessage.getRemoteUri();
        if (remoteUri == null) remoteUri = imageMessage.getMediaUrl();

        String remoteUrl = remoteUri != null ? remoteUri.toString() : null;
        if (remoteUrl == null) remoteUrl = "";

        String localSource = null;
        if (localUri != null) {
            String ss = localUri.toString();
            if (ss != null) {
                boolean blank = StringsKt.isBlank(ss);
                if (blank) ss = null;

                // The local: and remote: prefixes keep a path and a URL with the same text from
                // being taken as the same source.
                if (ss != null) localSource = "local:".concat(ss);
            }
        }
        String remoteSource = null;
        if (!StringsKt.isBlank(remoteUrl)) remoteSource = remoteUrl;


        if (remoteSource != null) remoteSource = "remote:".concat(remoteSource);

        // The tag prefers the remote URL, while loading below prefers the local file.
        String currentSource = remoteSource;
        if (currentSource == null) {
            if (localSource == null) currentSource = "fallback";
            else currentSource = localSource;
        }

        // The local clause keeps a just-sent image from reloading. It is first loaded as
        // local:..., and when it is rebound after its remote URL exists, the current tag becomes
        // remote:... but the local source still matches. A row first shown from remote:... still
        // matches through the current tag.
        boolean canReuseImage = Intrinsics.areEqual(this.lastMessageId, currentStableKey)
                && (
                        (localSource != null && !StringsKt.isBlank(localSource) && Intrinsics.areEqual(this.lastImageSource, localSource))
                                || Intrinsics.areEqual(this.lastImageSource, currentSource)
        );

        if (canReuseImage) {
            pbLoading.setVisibility(8);
        } else {
            // Recorded before loading starts, so a rebind during the load sees this source as
            // already shown.
            this.lastMessageId = currentStableKey;
            if (localUri != null) {
                this.lastImageSource = localSource;
                // Local files need no spinner. If the load fails, Glide shows
                // ImageLoadFailedDrawable; either way the image cross-fades in.
                pbLoading.setVisibility(8);
                Context context = ivImage.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                RequestManager requestManager = Glide.with(context);
                Intrinsics.checkNotNullExpressionValue(requestManager, "with(...)");
                com.bumptech.glide.RequestBuilder requestBuilder = requestManager.load(localUri);
                Context loadContext = ivImage.getContext();
                requestBuilder.error(requestManager.load(new ImageLoadFailedDrawable(loadContext)))
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(ivImage);
            } else if (remoteSource != null) {
                this.lastImageSource = remoteSource;
                // The spinner (0 is VISIBLE) stays up while ImageLoader fetches, and the stable
                // key, tag and views are handed to the LoginCallback given to it.
                pbLoading.setVisibility(0);
                Context context = ivImage.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                ImageLoader.loadImage(context, remoteUrl, ivImage, new LoginCallback(this, currentStableKey, remoteSource, ivImage, pbLoading));
            } else {
                // With neither source present, the placeholder is shown, and the fallback tag lets
                // the next bind of this message skip reloading.
                this.lastImageSource = "fallback";
                ivImage.setImageResource(R.drawable.message_ic_photo);
                pbLoading.setVisibility(8);
            }
        }

        this.bindDeliveryState(uiMessage, isSend);
        // Set on every bind so the click handler holds the message now shown in this row.
        this.imageView.setOnClickListener(new ClickActionListener(6, this, uiMessage));

    }
}
