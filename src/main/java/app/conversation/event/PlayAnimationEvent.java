/*
 * Value object pairing an effect type with the URL of the animation to play, with field-based
 * equals, hashCode and toString. Neither constructor argument is null-checked.
 */
package app.conversation.event;

import com.app.yuni.message.event.ConversationPagEffectUiEvent;

import kotlin.jvm.internal.Intrinsics;

/**
 * 播放动效事件。
 */
public final class PlayAnimationEvent {
    public final ConversationPagEffectUiEvent.EffectType effectType;
    public final String animationUrl;

    public PlayAnimationEvent(ConversationPagEffectUiEvent.EffectType effectType, String animationUrl) {
        this.effectType = effectType;
        this.animationUrl = animationUrl;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PlayAnimationEvent)) {
            return false;
        }
        PlayAnimationEvent playAnimationEvent = (PlayAnimationEvent) obj;
        // Effect types are compared by reference, not with equals.
        if (this.effectType != playAnimationEvent.effectType) {
            return false;
        }
        return Intrinsics.areEqual(this.animationUrl, playAnimationEvent.animationUrl);
    }

    @Override
    public final int hashCode() {
        // Dereferences both fields, so it throws NullPointerException if either was constructed as
        // null, even though equals handles nulls. For non-null fields the result is 31 *
        // effectType.hashCode() + animationUrl.hashCode().
        return this.animationUrl.hashCode() + (this.effectType.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "PlayAnimation(effectType=" + this.effectType + ", animationUrl=" + this.animationUrl + ")";
    }
}
