/*
 * Immutable value holding a UI message, the TTS audio URL for it and the sample rate to play it
 * at. Equality and hashing cover all three fields, so instances built from equal parts are
 * interchangeable in sets and maps.
 */
package app.message.list;

import kotlin.jvm.internal.Intrinsics;
import com.app.yuni.message.entity.UiMessage;

public final class AutoPlayTtsMessage {
    public final UiMessage uiMessage;
    public final String ttsUrl;
    public final int playSampleRate;

    public AutoPlayTtsMessage(UiMessage uiMessage, String ttsUrl, int playSampleRate) {
        this.uiMessage = uiMessage;
        this.ttsUrl = ttsUrl;
        this.playSampleRate = playSampleRate;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AutoPlayTtsMessage)) {
            return false;
        }
        AutoPlayTtsMessage other = (AutoPlayTtsMessage) obj;
        // Intrinsics.areEqual is a null-tolerant equals, so fields compare by value rather than
        // identity.
        if (!Intrinsics.areEqual(this.uiMessage, other.uiMessage)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.ttsUrl, other.ttsUrl)) {
            return false;
        }
        return this.playSampleRate == other.playSampleRate;
    }

    public final int hashCode() {
        // Folds the fields as (uiMessage*31 + ttsUrl)*31 + rate; e.g. hashes 1 and 2 with rate 3
        // give (31+2)*31+3 = 1026.
        int result = this.uiMessage.hashCode() * 31;
        return Integer.hashCode(this.playSampleRate) + (result + this.ttsUrl.hashCode()) * 31;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("AutoPlayTtsMessage(uiMessage=");
        sb.append(this.uiMessage);
        sb.append(", ttsUrl=");
        sb.append(this.ttsUrl);
        sb.append(", playSampleRate=");
        return sb.append(this.playSampleRate).append(")").toString();
    }
}
