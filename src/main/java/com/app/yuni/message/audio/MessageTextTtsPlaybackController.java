/*
 * Plays the text-to-speech audio for one chat message at a time, trying ExoPlayer first and
 * falling back to MediaPlayer when setting ExoPlayer up throws. play toggles between start, pause
 * and resume for the same message key, while a different key resets everything and starts fresh.
 * State lives in the mutable fields: the current key and URL, the active backend, an internal
 * state, the saved seek position and requestId, a counter bumped on every start, stop or release
 * so that callbacks created earlier can tell through isCurrentSession that they are stale. The
 * listener gets each key with PLAYING or IDLE, and syncWithMessages pushes the state into the
 * matching UiMessage.
 */
package com.app.yuni.message.audio;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;

import androidx.media3.common.MediaItem;

import androidx.media3.exoplayer.ExoPlayer;

import com.app.yuni.message.entity.UiMessage;
import com.core.base.ktx.AppLogger;

import java.util.Iterator;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.text.StringsKt;

/**
 * 会话消息文本 TTS 播放控制器
 */
public final class MessageTextTtsPlaybackController {

    /**
     * Used when play is given zero or a negative rate, and restored whenever playback is reset or
     * the current message is stopped.
     */
    private static final int DEFAULT_SAMPLE_RATE = 24000;

    public final Context appContext;
    /**
     * Called with a message key and a UiMessage.TextTtsPlaybackState: PLAYING as soon as a start
     * begins, IDLE when playback pauses, stops or resets.
     */
    public final kotlin.jvm.functions.Function2 listener;

    public ExoPlayer exoPlayer;
    public TtsPlayerListener exoPlayerListener;
    public MediaPlayer mediaPlayer;
    public PlaybackBackend playbackBackend = PlaybackBackend.NONE;
    public InternalPlaybackState playbackState = InternalPlaybackState.IDLE;
    public String currentMessageId = "";
    public String currentUrl = "";
    /**
     * Session token, incremented before each new player is built and whenever the current one is
     * torn down; player callbacks carry the value they were created with.
     */
    public long requestId;
    /**
     * Millisecond position to resume from; saved by pause while playing and zeroed on reset, stop
     * or a new message.
     */
    public int seekPosition;
    public int sampleRate = DEFAULT_SAMPLE_RATE;

    public MessageTextTtsPlaybackController(Context context, kotlin.jvm.functions.Function2 listener) {
        this.listener = listener;
        // Only the application context is kept, and it is what the ExoPlayer builder receives.
        this.appContext = context.getApplicationContext();
    }

    /**
     * Each teardown step sits in its own try, so a throw from one does not skip reset and release;
     * failures are swallowed.
     */
    public static void releasePlayer(MediaPlayer mediaPlayer) {
        try {
            mediaPlayer.setOnPreparedListener(null);
        } catch (Throwable th) {
            ResultKt.createFailure(th);
        }
        try {
            mediaPlayer.setOnCompletionListener(null);
        } catch (Throwable th2) {
            ResultKt.createFailure(th2);
        }
        try {
            mediaPlayer.setOnErrorListener(null);
        } catch (Throwable th3) {
            ResultKt.createFailure(th3);
        }
        try {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
        } catch (Throwable th4) {
            ResultKt.createFailure(th4);
        }
        try {
            mediaPlayer.reset();
        } catch (Throwable th5) {
            ResultKt.createFailure(th5);
        }
        try {
            mediaPlayer.release();
        } catch (Throwable th6) {
            ResultKt.createFailure(th6);
        }
    }

    /**
     * Ordinal 0 of the backend gives 0, ordinal 1 asks ExoPlayer, ordinal 2 asks MediaPlayer and
     * falls back to 0 if that throws.
     */
    public final int getCurrentPosition() {
        long position;
        int ordinal = playbackBackend.ordinal();
        if (ordinal != 0) {
            if (ordinal == 1) {
                ExoPlayer player = exoPlayer;
                position = player != null ? player.getCurrentPosition() : 0L;
            } else if (ordinal == 2) {
                Object obj;
                try {
                    MediaPlayer mediaPlayer = this.mediaPlayer;
                    obj = mediaPlayer != null ? Long.valueOf(mediaPlayer.getCurrentPosition()) : 0L;
                } catch (Throwable th) {
                    obj = ResultKt.createFailure(th);
                }
                position = ((Number) (obj instanceof Result.Failure ? 0L : obj)).longValue();
            } else {
                throw new NoWhenBranchMatchedException();
            }
        } else {
            position = 0L;
        }
        // Clamps into int range: -5 becomes 0 and 3,000,000,000 becomes 2147483647.
        long clamped = position >= 0 ? position : 0L;
        if (clamped > 2147483647L) {
            clamped = 2147483647L;
        }
        return (int) clamped;
    }

    /**
     * True only when token, message key and backend all still match; a callback holding an older
     * token fails after any later start, stop or release.
     */
    public final boolean isCurrentSession(long token, String str, PlaybackBackend playbackBackend2) {
        return token == requestId && kotlin.jvm.internal.Intrinsics.areEqual(currentMessageId, str) && playbackBackend == playbackBackend2;
    }

    public final void pause() {
        String str = currentMessageId;
        if (StringsKt.isBlank(str)) {
            return;
        }
        int ordinal = playbackState.ordinal();
        kotlin.jvm.functions.Function2 callback = listener;
        // Ordinal 1 is a player still preparing: it is released rather than paused, the token
        // bumped first so its pending callbacks go stale, and seekPosition keeps its earlier value
        // for the resume.
        if (ordinal == 1) {
            requestId++;
            releaseCurrentPlayer();
            playbackState = InternalPlaybackState.PAUSED;
            callback.invoke(str, UiMessage.TextTtsPlaybackState.IDLE);
            return;
        }
        // Only ordinal 2 goes on to pause a running player; every other state is left untouched.
        if (ordinal != 2) {
            return;
        }
        // Saved before pausing, so a resume can restart here even on a freshly built player.
        this.seekPosition = getCurrentPosition();
        Object result;
        try {
            int backendOrdinal = playbackBackend.ordinal();
            Unit unit = Unit.INSTANCE;
            if (backendOrdinal == 0) {
                result = unit;
            } else if (backendOrdinal != 1) {
                if (backendOrdinal != 2) {
                    throw new NoWhenBranchMatchedException();
                }
                MediaPlayer mediaPlayer = this.mediaPlayer;
                if (mediaPlayer != null) {
                    mediaPlayer.pause();
                    result = unit;
                } else {
                    result = null;
                }
            } else {
                androidx.media3.common.Player player = exoPlayer;
                if (player != null) {
                    player.pause();
                    result = unit;
                } else {
                    result = null;
                }
            }
        } catch (Throwable th) {
            result = ResultKt.createFailure(th);
        }
        Throwable error = result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
        // A failed pause is only logged; the state still becomes PAUSED and the key is reported
        // IDLE.
        if (error != null) {
            AppLogger.logError(this, "文本 TTS 暂停失败：" + error.getMessage());
        }
        playbackState = InternalPlaybackState.PAUSED;
        callback.invoke(str, UiMessage.TextTtsPlaybackState.IDLE);
    }

    /**
     * Same key while playing pauses, while paused resumes, while preparing does nothing; a blank
     * key or URL is ignored.
     */
    public final void play(UiMessage uiMessage, String url, int requestedSampleRate) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(uiMessage, "uiMessage");
        String stableKey = uiMessage.getStableKey();
        if (!StringsKt.isBlank(stableKey) && !StringsKt.isBlank(url)) {
            if (kotlin.jvm.internal.Intrinsics.areEqual(currentMessageId, stableKey) && playbackState == InternalPlaybackState.PLAYING) {
                pause();
                return;
            }
            if (kotlin.jvm.internal.Intrinsics.areEqual(currentMessageId, stableKey) && playbackState == InternalPlaybackState.PAUSED) {
                // Resume uses the stored URL, not the one passed in, on the backend used before;
                // ordinal 0 or 1 goes to ExoPlayer.
                if (!StringsKt.isBlank(currentMessageId) && !StringsKt.isBlank(currentUrl)) {
                    int ordinal = playbackBackend.ordinal();
                    if (ordinal == 0 || ordinal == 1) {
                        startExoPlayer(seekPosition);
                        return;
                    } else if (ordinal == 2) {
                        startMediaPlayer(seekPosition);
                        return;
                    } else {
                        throw new NoWhenBranchMatchedException();
                    }
                }
            } else {
                if (!kotlin.jvm.internal.Intrinsics.areEqual(currentMessageId, stableKey) || playbackState != InternalPlaybackState.PREPARING) {
                    // A new message: the previous one is reported IDLE and cleared before the new
                    // key and URL are stored.
                    resetPlayback();
                    currentMessageId = stableKey;
                    this.currentUrl = url;
                    // 16000 is kept as is, while 0 or -1 gives 24000.
                    sampleRate = (requestedSampleRate > 0 ? Integer.valueOf(requestedSampleRate) : null) != null
                            ? requestedSampleRate : DEFAULT_SAMPLE_RATE;
                    this.seekPosition = 0;
                    startExoPlayer(0);
                }
            }
        }
    }

    public final void startExoPlayer(int startPosition) {
        String currentMessageId2 = this.currentMessageId;
        String currentUrl2 = this.currentUrl;
        if (!StringsKt.isBlank(currentMessageId2) && !StringsKt.isBlank(currentUrl2)) {
            // The new token exists before the old player is released, so callbacks bound to it are
            // already stale.
            long token = requestId + 1;
            requestId = token;
            releaseCurrentPlayer();
            playbackBackend = PlaybackBackend.EXO_PLAYER;
            playbackState = InternalPlaybackState.PREPARING;
            listener.invoke(currentMessageId2, UiMessage.TextTtsPlaybackState.PLAYING);
            Object result;
            try {
                ExoPlayer player = new ExoPlayer.Builder(appContext).build();
                result = player;
                TtsPlayerListener ttsPlayerListener = new TtsPlayerListener(this, token, currentMessageId2, startPosition);
                // Stored before the remaining setup, so that if a later step throws
                // releaseExoPlayer can still find and free this player.
                exoPlayer = player;
                exoPlayerListener = ttsPlayerListener;
                player.addListener(ttsPlayerListener);
                // 0 is Player.REPEAT_MODE_OFF, so the clip plays once.
                player.setRepeatMode(0);
                player.setPlayWhenReady(true);
                player.setMediaItem(MediaItem.fromUri(currentUrl2));
                // The seek is queued before prepare so playback begins at the saved spot rather
                // than at zero.
                if (startPosition > 0) {
                    player.seekTo((long) startPosition);
                }
                player.prepare();
            } catch (Throwable th) {
                result = ResultKt.createFailure(th);
            }
            Throwable error = result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
            if (error != null) {
                AppLogger.logError(this, "文本 TTS ExoPlayer 初始化失败，切换 MediaPlayer：" + error.getMessage());
                // Falls back only if the current message has not changed meanwhile, for instance
                // through the listener call above; a negative start becomes 0.
                if (kotlin.jvm.internal.Intrinsics.areEqual(this.currentMessageId, currentMessageId2)) {
                    requestId++;
                    releaseExoPlayer();
                    this.seekPosition = startPosition < 0 ? 0 : startPosition;
                    startMediaPlayer(seekPosition);
                }
            }
        }
    }

    /**
     * Same sequence as the ExoPlayer start, with MediaPlayer listeners that each receive the token
     * and message key.
     */
    public final void startMediaPlayer(int startPosition) {
        Object result;
        String currentMessageId2 = this.currentMessageId;
        String currentUrl2 = this.currentUrl;
        if (!StringsKt.isBlank(currentMessageId2) && !StringsKt.isBlank(currentUrl2)) {
            long token = requestId + 1;
            requestId = token;
            releaseCurrentPlayer();
            playbackBackend = PlaybackBackend.MEDIA_PLAYER;
            playbackState = InternalPlaybackState.PREPARING;
            listener.invoke(currentMessageId2, UiMessage.TextTtsPlaybackState.PLAYING);
            try {
                MediaPlayer mediaPlayer = new MediaPlayer();
                mediaPlayer.setAudioAttributes(new AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                        .setUsage(AudioAttributes.USAGE_MEDIA)
                        .build());
                mediaPlayer.setOnPreparedListener(new TtsPreparedListener(this, token, currentMessageId2, startPosition, mediaPlayer));
                mediaPlayer.setOnCompletionListener(new TtsCompletionListener(this, token, currentMessageId2, mediaPlayer));
                mediaPlayer.setOnErrorListener(new TtsErrorListener(this, token, currentMessageId2, mediaPlayer));
                mediaPlayer.setDataSource(currentUrl2);
                // prepareAsync returns at once; starting playback is left to the prepared
                // listener, which was handed the start position.
                mediaPlayer.prepareAsync();
                this.mediaPlayer = mediaPlayer;
                result = mediaPlayer;
            } catch (Throwable th) {
                result = ResultKt.createFailure(th);
            }
            Throwable error = result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
            if (error != null) {
                AppLogger.logError(this, "文本 TTS MediaPlayer 初始化失败：" + error.getMessage());
                // Any setup failure ends playback for this message and reports it IDLE.
                stopMessage(currentMessageId2);
            }
        }
    }

    /**
     * Fields are cleared first so a repeated call returns early, and the listener is removed
     * before stop so the changes caused by stop and release do not reach it.
     */
    public final void releaseExoPlayer() {
        ExoPlayer player = exoPlayer;
        if (player == null) {
            return;
        }
        exoPlayer = null;
        TtsPlayerListener ttsPlayerListener = exoPlayerListener;
        exoPlayerListener = null;
        if (ttsPlayerListener != null) {
            try {
                player.removeListener(ttsPlayerListener);
            } catch (Throwable th) {
                ResultKt.createFailure(th);
            }
        }
        // Reset the player state before releasing it
        try {
            player.stop();
        } catch (Throwable th2) {
            ResultKt.createFailure(th2);
        }
        try {
            player.clearMediaItems();
        } catch (Throwable th3) {
            ResultKt.createFailure(th3);
        }
        try {
            player.release();
        } catch (Throwable th4) {
            ResultKt.createFailure(th4);
        }
    }

    public final void releaseCurrentPlayer() {
        releaseExoPlayer();
        MediaPlayer mediaPlayer = this.mediaPlayer;
        if (mediaPlayer != null) {
            this.mediaPlayer = null;
            releasePlayer(mediaPlayer);
        }
    }

    public final void resetPlayback() {
        String str = currentMessageId;
        if (!StringsKt.isBlank(str)) {
            // Reported while the old key is still known, before it is cleared below.
            listener.invoke(str, UiMessage.TextTtsPlaybackState.IDLE);
        }
        requestId++;
        releaseCurrentPlayer();
        seekPosition = 0;
        playbackState = InternalPlaybackState.IDLE;
        playbackBackend = PlaybackBackend.NONE;
        currentMessageId = "";
        currentUrl = "";
        sampleRate = DEFAULT_SAMPLE_RATE;
    }

    /**
     * Reports the given key IDLE even when it is no longer current, but clears the stored key, URL
     * and sample rate only when it is.
     */
    public final void stopMessage(String str) {
        requestId++;
        releaseCurrentPlayer();
        seekPosition = 0;
        playbackState = InternalPlaybackState.IDLE;
        playbackBackend = PlaybackBackend.NONE;
        listener.invoke(str, UiMessage.TextTtsPlaybackState.IDLE);
        if (kotlin.jvm.internal.Intrinsics.areEqual(currentMessageId, str)) {
            currentMessageId = "";
            currentUrl = "";
            sampleRate = DEFAULT_SAMPLE_RATE;
        }
    }

    public final void syncWithMessages(List list) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list, "messages");
        if (StringsKt.isBlank(currentMessageId)) {
            return;
        }
        Iterator it = list.iterator();
        UiMessage uiMessage = null;
        while (it.hasNext()) {
            Object next = it.next();
            if (kotlin.jvm.internal.Intrinsics.areEqual(((UiMessage) next).getStableKey(), currentMessageId)) {
                uiMessage = (UiMessage) next;
                break;
            }
        }
        // The current message is gone from the list, so everything is torn down without any
        // listener call.
        if (uiMessage == null) {
            requestId++;
            releaseCurrentPlayer();
            seekPosition = 0;
            playbackState = InternalPlaybackState.IDLE;
            playbackBackend = PlaybackBackend.NONE;
            currentMessageId = "";
            currentUrl = "";
            sampleRate = DEFAULT_SAMPLE_RATE;
            return;
        }
        // Ordinals 1 and 2 show as PLAYING, 0 and 3 as IDLE.
        int ordinal = playbackState.ordinal();
        UiMessage.TextTtsPlaybackState textTtsPlaybackState;
        if (ordinal == 0) {
            textTtsPlaybackState = UiMessage.TextTtsPlaybackState.IDLE;
        } else if (ordinal == 1 || ordinal == 2) {
            textTtsPlaybackState = UiMessage.TextTtsPlaybackState.PLAYING;
        } else if (ordinal == 3) {
            textTtsPlaybackState = UiMessage.TextTtsPlaybackState.IDLE;
        } else {
            throw new NoWhenBranchMatchedException();
        }
        uiMessage.updateTextTtsPlaybackState(textTtsPlaybackState);
    }
}
