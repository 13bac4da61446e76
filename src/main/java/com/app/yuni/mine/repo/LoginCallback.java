/*
 * Implements a one-argument Kotlin callback that plays one of two roles, chosen by the constructor
 * that built it: reporting a failed login, or finishing an image load for a message row. The login
 * constructor sets variant 0 and the view-holder constructor sets variant 1. invoke casts the
 * shared fields back to the types its variant stored, so a field must only be read under the
 * matching branch.
 */
package com.app.yuni.mine.repo;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import kotlin.jvm.internal.Intrinsics;

import com.app.yuni.message.R;

import com.core.base.ktx.AppLogger;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import app.message.holder.ImageMessageViewHolder;

public final class LoginCallback implements Function1 {
    /**
     * 0 selects the login-failure branch of invoke; any other value, here only 1, selects the
     * image branch.
     */
    public final int variant;
    public final Object owner;
    public final String key;
    public final String value;
    public final Object target;
    public final Object extra;

    public LoginCallback(ImageMessageViewHolder holder, String cacheKey, String messageId, ImageView imageView, ProgressBar progressBar) {
        this.variant = 1;
        this.owner = holder;
        this.key = cacheKey;
        this.value = messageId;
        this.target = imageView;
        this.extra = progressBar;
    }

    /**
     * The slots are crossed here: the token goes in key, the repository in target and the channel
     * in owner.
     */
    public LoginCallback(String pnsToken, LoginRepo loginRepo, String identifier, String channel, Function1 resultCallback) {
        this.variant = 0;
        this.key = pnsToken;
        this.target = loginRepo;
        this.value = identifier;
        this.owner = channel;
        this.extra = resultCallback;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                LoginRepo loginRepo = (LoginRepo) this.target;
                String channel = (String) this.owner;
                Function1 resultCallback = (Function1) this.extra;
                String error = (String) obj;
                // The logged auth type depends only on token length: a length of 0 gives SMS, and
                // any longer token gives ALIYUN_PNS.
                boolean hasToken = this.key.length() > 0;
                // Only the identifier's length is logged, and a null error prints as an empty
                // string.
                AppLogger.log(loginRepo, "LoginRepo 登录失败，identifierLength=" + this.value.length() + ", authType=" + (hasToken ? "ALIYUN_PNS" : "SMS") + ", channel=" + channel + ", error=" + (error != null ? error : ""));
                // The caller's callback is optional, and the raw error, null included, is passed
                // on unchanged.
                if (resultCallback != null) {
                    resultCallback.invoke(error);
                }
                return Unit.INSTANCE;
            default:
                ImageMessageViewHolder holder = (ImageMessageViewHolder) this.owner;
                String cacheKey = this.key;
                String messageId = this.value;
                ImageView imageView = (ImageView) this.target;
                View progressBar = (ProgressBar) this.extra;
                boolean success = ((Boolean) obj).booleanValue();
                // Only touch the views if they still show the image this load was started for
                if (Intrinsics.areEqual(holder.lastMessageId, cacheKey) && Intrinsics.areEqual(holder.lastImageSource, messageId)) {
                    if (!success) {
                        // After this, lastImageSource no longer equals messageId, so a later callback
                        // for the same message fails the check above.
                        holder.lastImageSource = "fallback";
                        imageView.setImageResource(R.drawable.message_ic_photo);
                    }
                    // 8 is View.GONE, so the spinner is hidden whether the load succeeded or not,
                    // but only when the row still matches.
                    progressBar.setVisibility(8);
                }
                return Unit.INSTANCE;
        }
    }
}
