/*
 * An immutable value for one hero gesture: code, pointer count, optional touch hit, time, idle
 * duration and a context map. Equality, hashing and text cover all six fields.
 */
package app.home.hero;

import kotlin.jvm.internal.Intrinsics;

import com.app.yuni.home.widget.HomeHeroGestureCode;

import java.util.Map;

public final class HomeHeroGestureEvent {
    public final Map context;
    public final HomeHeroGestureCode gestureCode;
    public final long idleDurationMs;
    public final long occurredAt;
    public final int pointerCount;
    public final HomeHeroTouchHit touchHit;

    /**
     * gestureCode and context must be non-null because hashCode dereferences both. touchHit may be
     * null.
     */
    public HomeHeroGestureEvent(HomeHeroGestureCode gestureCode, int pointerCount, HomeHeroTouchHit touchHit, long occurredAt, long idleDurationMs, Map context) {
        this.gestureCode = gestureCode;
        this.pointerCount = pointerCount;
        this.touchHit = touchHit;
        this.occurredAt = occurredAt;
        this.idleDurationMs = idleDurationMs;
        this.context = context;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof HomeHeroGestureEvent)) {
                return false;
            }
            HomeHeroGestureEvent homeHeroGestureEvent = (HomeHeroGestureEvent) obj;
            // gestureCode is compared by reference; touchHit and context go through
            // Intrinsics.areEqual.
            if (this.gestureCode != homeHeroGestureEvent.gestureCode || this.pointerCount != homeHeroGestureEvent.pointerCount || !Intrinsics.areEqual(this.touchHit, homeHeroGestureEvent.touchHit) || this.occurredAt != homeHeroGestureEvent.occurredAt || this.idleDurationMs != homeHeroGestureEvent.idleDurationMs || !Intrinsics.areEqual(this.context, homeHeroGestureEvent.context)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash folds the fields in declaration order as h = 31 * h + field. A null touchHit
        // adds 0, and a null gestureCode or context throws.
        int hashCode = this.gestureCode.hashCode() * 31;
        HomeHeroTouchHit heroTouchHit = this.touchHit;
        return this.context.hashCode() + ((Long.hashCode(this.idleDurationMs) + ((Long.hashCode(this.occurredAt) + ((((Integer.hashCode(this.pointerCount) + hashCode) * 31) + (heroTouchHit == null ? 0 : heroTouchHit.hashCode())) * 31)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        // Produces text of the form HomeHeroGestureEvent(gestureCode=..., pointerCount=..., ...,
        // context=...) with fields in declaration order.
        StringBuilder sb = new StringBuilder("HomeHeroGestureEvent(gestureCode=");
        sb.append(this.gestureCode);
        sb.append(", pointerCount=");
        sb.append(this.pointerCount);
        sb.append(", touchHit=");
        sb.append(this.touchHit);
        sb.append(", occurredAt=");
        sb.append(this.occurredAt);
        sb.append(", idleDurationMs=").append(this.idleDurationMs).append(", context=");
        return sb.append(this.context).append(")").toString();
    }
}
