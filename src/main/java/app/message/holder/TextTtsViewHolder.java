/*
 * Binds a received text message that may carry text-to-speech audio. The text is shown at the
 * start side, and the message extra is parsed as JSON, possibly after unwrapping a quoted JSON
 * string, into a TextTtsPayload. With a usable payload, the play button shows the rounded-up
 * duration, gets a click handler, and animates while the message's playback state is PLAYING;
 * otherwise the button is hidden. playingAnimation tracks the running frame animation so that
 * stopPlayingAnimation can end it on every path that leaves the playing state.
 */
package app.message.holder;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import com.app.yuni.message.R;
import com.app.yuni.message.entity.UiMessage;

import app.message.list.MessageViewHolder;
import app.message.effects.MessageRecyclerViewCallback;
import app.base.activity.MirrorUiActions;
import app.gallery.adapter.ClickListener;

import io.rong.imlib.model.MessageContent;
import io.rong.message.TextMessage;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.text.StringsKt;

import org.json.JSONObject;

/**
 * Text tts message item (extra json has ttsUrl).
 *
 * Layout: message_text_receive_message_item.xml
 */
public final class TextTtsViewHolder extends MessageViewHolder {

    public final MirrorUiActions playbackListener;
    public final View itemView;
    public final TextView contentView;
    public final View playLayout;
    public final ImageView playTypeIcon;
    public final TextView durationText;
    /**
     * Animation currently running on playTypeIcon, or null when idle; cleared by
     * stopPlayingAnimation.
     */
    public AnimationDrawable playingAnimation;

    public TextTtsViewHolder(ViewGroup parent, MessageRecyclerViewCallback callback, MirrorUiActions playbackListener) {
        super(parent, callback);
        Intrinsics.checkNotNullParameter(parent, "parent");

        this.playbackListener = playbackListener;
        View itemView = LayoutInflater.from(binding.getRoot().getContext())
                .inflate(R.layout.message_text_receive_message_item, binding.flContent, false);
        this.itemView = itemView;
        this.contentView = itemView.findViewById(R.id.tv_content);
        this.playLayout = itemView.findViewById(R.id.fl_play);
        this.playTypeIcon = itemView.findViewById(R.id.iv_play_type);
        this.durationText = itemView.findViewById(R.id.tv_second);

        binding.flContent.addView(itemView);
    }

    @Override
    public void bindMessage(UiMessage uiMessage) {
        Intrinsics.checkNotNullParameter(uiMessage, "uiMessage");

        MessageContent content = uiMessage.getMessage().getContent();
        TextMessage textMessage = null;
        if (content instanceof TextMessage) {
            textMessage = (TextMessage) content;
        }
        // Content of another type returns without changing the views.
        if (textMessage == null) return;

        // Always aligned to the start (received side)
        ViewGroup.LayoutParams layoutParams = this.itemView.getLayoutParams();
        FrameLayout.LayoutParams frameLayoutParams = null;
        if (layoutParams instanceof FrameLayout.LayoutParams) frameLayoutParams = (FrameLayout.LayoutParams) layoutParams;
        if (frameLayoutParams == null) {
            frameLayoutParams = new FrameLayout.LayoutParams(-2, -2); // WRAP_CONTENT
        }
        // 8388611 is Gravity.START, matching setContentAlignment(false) below.
        frameLayoutParams.gravity = 8388611; // START
        itemView.setLayoutParams(frameLayoutParams);
        this.setContentAlignment(false);

        // Show TextMessage.content as text
        String text = textMessage.getContent();
        if (text == null) text = "";
        contentView.setText(text);

        // TTS metadata is carried in the message extra
        String messageExtra = textMessage.getExtra();
        if (messageExtra == null) messageExtra = "";
        // Trimming first lets the quote check below see the real first and last characters.
        messageExtra = StringsKt.trim(messageExtra).toString();

        TextTtsPayload ttsPayload = null;
        // The extra may also arrive wrapped as a JSON string literal.
        // Expected: {"ttsUrl":"...","ttsDurationMs":6345,"ttsHz":24000}
        if (!StringsKt.isBlank(messageExtra)) {
            // If extra is a JSON string literal (starts/ends with "), wrap it into an object and read {payload}.
            if (StringsKt.startsWith(messageExtra, "\"", false) && StringsKt.endsWith(messageExtra, "\"", false)) {
                // JSONObject only parses an object, so the string literal is wrapped as an object
                // member and read back unescaped: a literal such as "{\"ttsUrl\":\"u\"}" becomes
                // {"ttsUrl":"u"}. If that parse fails, the raw text is kept.
                String wrapper = "{\"payload\":" + messageExtra + "}";
                Object parsed;
                try {
                    JSONObject obj = new JSONObject(wrapper);
                    parsed = obj.optString("payload");
                } catch (Throwable throwable) {
                    parsed = ResultKt.createFailure(throwable);
                }
                if (!(parsed instanceof Result.Failure)) messageExtra = (String) parsed;
            }

            JSONObject json = null;
            Object parsed;
            try {
                parsed = new JSONObject(messageExtra);
            } catch (Throwable throwable) {
                parsed = ResultKt.createFailure(throwable);
            }
            // Any parse failure leaves json null, so a malformed extra simply produces no payload.
            if (parsed instanceof Result.Failure) parsed = null;
            json = (JSONObject) parsed;

            if (json != null) {
                String url = json.optString("ttsUrl");
                // optString returns an empty string for a missing key, so a missing or blank URL
                // yields no payload.
                if (url == null) url = "";
                if (!StringsKt.isBlank(url)) {
                    long durationSeconds = 0L;
                    long durationMs = json.optLong("ttsDurationMs");
                    if (durationMs > 0L) {
                        // Rounds up: 6345 ms gives (6345 + 999) / 1000 = 7 seconds, and 1 ms gives
                        // 1. Missing or non-positive values stay 0 and drop the payload.
                        durationSeconds = (durationMs + 999L) / 1000L; // ceil
                    }
                    Integer sampleRate = null;
                    int hz = json.optInt("ttsHz");
                    if (hz > 0) sampleRate = hz;

                    // A missing or non-positive ttsHz falls back to 24000.
                    int playSampleRate = sampleRate != null ? sampleRate : 24000;
                    if (durationSeconds > 0L) {
                        ttsPayload = new TextTtsPayload(playSampleRate, durationSeconds, url);
                    }
                }
            }
        }

        if (ttsPayload == null || StringsKt.isBlank(ttsPayload.ttsUrl) || ttsPayload.durationSeconds <= 0L) {
            Intrinsics.checkNotNullExpressionValue(playLayout, "flPlay");
            // 8 is GONE. Clearing the listener and the animation stops a recycled row from keeping
            // the previous message's playback UI.
            playLayout.setVisibility(8);
            playLayout.setOnClickListener(null);
            stopPlayingAnimation();
        } else {
            Intrinsics.checkNotNullExpressionValue(playLayout, "flPlay");
            playLayout.setVisibility(0);

            // Shown as whole seconds followed by two apostrophes, e.g. 7''.
            String durationText = ttsPayload.durationSeconds + "''";
            this.durationText.setText(durationText);

            // Click handling for TTS playback
            playLayout.setOnClickListener(new ClickListener(this, uiMessage, ttsPayload, 6));

            UiMessage.TextTtsPlaybackState state = uiMessage.getTextTtsPlaybackState();
            if (state == UiMessage.TextTtsPlaybackState.PLAYING) {
                // An animation that is already running is left alone, so rebinding during playback
                // does not restart its frames.
                if (this.playingAnimation == null || !this.playingAnimation.isRunning()) {
                    stopPlayingAnimation();
                    playTypeIcon.setImageResource(R.drawable.message_anim_text_tts_playing);
                    Drawable drawable = playTypeIcon.getDrawable();
                    playingAnimation = drawable instanceof AnimationDrawable ? (AnimationDrawable) drawable : null;
                    // If the resource is not an AnimationDrawable, a still first frame is shown
                    // instead.
                    if (playingAnimation != null) playingAnimation.start();
                    else playTypeIcon.setImageResource(R.drawable.message_ic_text_tts_playing_frame_1);
                }
            } else {
                stopPlayingAnimation();
            }
        }

        // Passes false, matching the start-side alignment above.
        bindDeliveryState(uiMessage, false);
    }

    /**
     * Works with no animation running, and always restores the not-played icon, which also
     * replaces any still frame.
     */
    public void stopPlayingAnimation() {
        if (playingAnimation != null) playingAnimation.stop();
        playingAnimation = null;
        playTypeIcon.setImageResource(R.drawable.message_ic_not_played_type);
    }
}
