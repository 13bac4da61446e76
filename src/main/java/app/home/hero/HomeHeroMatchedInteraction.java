/*
 * Pairs a touch-interaction rule with the gesture event it matched, as a value object. Its equals
 * compares both fields null-safely through Intrinsics.areEqual, and its hashCode and toString are
 * built from the same two fields.
 */
package app.home.hero;

import app.home.data.IdolTouchInteractionEntity;

import kotlin.jvm.internal.Intrinsics;

public final class HomeHeroMatchedInteraction {

    public final IdolTouchInteractionEntity config;

    public final HomeHeroGestureEvent gestureEvent;

    public HomeHeroMatchedInteraction(IdolTouchInteractionEntity config, HomeHeroGestureEvent gestureEvent) {
        this.config = config;
        this.gestureEvent = gestureEvent;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof HomeHeroMatchedInteraction)) {
            return false;
        }
        HomeHeroMatchedInteraction interaction = (HomeHeroMatchedInteraction) other;
        return Intrinsics.areEqual(this.config, interaction.config) && Intrinsics.areEqual(this.gestureEvent, interaction.gestureEvent);
    }

    @Override
    public final int hashCode() {
        // Folds the two hashes as config hash times 31 plus event hash, so two instances that are
        // equal under equals give the same value.
        return this.gestureEvent.hashCode() + (this.config.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "HomeHeroMatchedInteraction(config=" + this.config + ", gestureEvent=" + this.gestureEvent + ')';
    }
}
