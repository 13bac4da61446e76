/*
 * Value object for text-to-speech data read from a text message's extra. The TTS view holder
 * builds one only when the URL is non-blank and the rounded duration is positive.
 */
package app.message.holder;

import kotlin.jvm.internal.Intrinsics;

/**
 * TextMessage 扩展字段中的 TTS 信息包装。
 *
 * Parsed from the TextMessage extra JSON, e.g.
 *
 * {
 *   "ttsUrl": "...",
 *   "ttsDurationMs": 6345,
 *   "ttsHz": 24000
 * }
 */
public final class TextTtsPayload {
    // extra.ttsUrl
    public final String ttsUrl;

    // extra.ttsDurationMs, rounded up to seconds for UI display
    public final long durationSeconds;

    // extra.ttsHz
    public final int playSampleRate;

    /**
     * Arguments come as rate, seconds, URL, which is not the field order.
     */
    public TextTtsPayload(int playSampleRate, long durationSeconds, String ttsUrl) {
        this.ttsUrl = ttsUrl;
        this.durationSeconds = durationSeconds;
        this.playSampleRate = playSampleRate;
    }

    public boolean equals(Object other) {
        if (this == other) return true;

        if (!(other instanceof TextTtsPayload)) return false;

        TextTtsPayload that = (TextTtsPayload) other;
        if (!Intrinsics.areEqual(ttsUrl, that.ttsUrl)) return false;
        else if (durationSeconds != that.durationSeconds) return false;
        else if (playSampleRate != that.playSampleRate) return false;

        return true;
    }

    public int hashCode() {
        // Needs a non-null ttsUrl; the hash is (urlHash * 31 + durationHash) * 31 + rateHash.
        int result = ttsUrl.hashCode() * 31;
        int combined = (result + Long.hashCode(durationSeconds)) * 31;
        return Integer.hashCode(playSampleRate) + combined;
    }

    public String toString() {
        return "TextTtsPayload(ttsUrl=" + ttsUrl + ", durationSeconds=" + durationSeconds + ", playSampleRate=" + playSampleRate + ")";
    }
}
