/*
 * Predicate over touch-interaction rules that tests one aspect of a single gesture event per
 * instance, chosen by kind: the gesture code, the touch area, the finger count, or the conditions
 * map of idle time, scene and hour window. Each call casts its argument to
 * IdolTouchInteractionEntity and returns a Boolean, so instances can be chained as list filters
 * that all share the same event. String comparisons trim and ignore case throughout.
 */
package app.home.hero;

import app.home.data.IdolTouchInteractionEntity;

import kotlin.jvm.functions.Function1;

import com.app.yuni.home.widget.HomeHeroGestureCode;

import java.util.Calendar;
import java.util.Locale;
import java.util.Map;

public final class HomeHeroRuleFilter implements Function1 {
    /**
     * Selects the test: 0 gesture code, 1 touch area, 2 finger count, any other value the
     * conditions map.
     */
    public final int kind;
    public final HomeHeroGestureEvent gestureEvent;

    public HomeHeroRuleFilter(HomeHeroGestureEvent gestureEvent, int kind) {
        this.kind = kind;
        this.gestureEvent = gestureEvent;
    }

    @Override
    public final Object invoke(Object item) {
        int kind = this.kind;
        HomeHeroGestureEvent event = this.gestureEvent;
        switch (kind) {
            case 0: {
                IdolTouchInteractionEntity entity = (IdolTouchInteractionEntity) item;
                HomeHeroGestureCode gestureCode = event.gestureCode;
                String gesture;
                // The chest invite action is treated as a long press whatever gesture code the
                // rule stores, after trimming and ignoring case.
                if (kotlin.text.StringsKt.equals(kotlin.text.StringsKt.trim(entity.getActionCode()).toString(), "CHEST_GENTLE_INVITE_THREE_TAP", true)) {
                    gesture = "LONG_PRESS";
                } else {
                    gesture = kotlin.text.StringsKt.trim(entity.getGestureCode()).toString();
                }
                boolean matched;
                // A rule with a blank gesture code never passes this test.
                if (kotlin.text.StringsKt.isBlank(gesture)) {
                    matched = false;
                } else {
                    // PINCH is compared with the literal name; every other code is compared with
                    // the gesture code's own code string, ignoring case.
                    switch (gestureCode) {
                        case PINCH:
                            matched = gesture.equalsIgnoreCase("PINCH");
                            break;
                        default:
                            matched = gesture.equalsIgnoreCase(gestureCode.code);
                            break;
                    }
                }
                return Boolean.valueOf(matched);
            }
            case 1: {
                IdolTouchInteractionEntity entity = (IdolTouchInteractionEntity) item;
                String touchArea = kotlin.text.StringsKt.trim(entity.getTouchAreaCode()).toString();
                // A blank touch area means the rule applies to any region, so it passes even when
                // the event has no touch hit.
                if (kotlin.text.StringsKt.isBlank(touchArea)) {
                    return Boolean.TRUE;
                }
                String regionName = null;
                HomeHeroTouchHit touchHit = event.touchHit;
                if (touchHit != null) {
                    regionName = touchHit.region.name();
                }
                // With no touch hit regionName stays null and cannot equal a non-blank area, so
                // area-specific rules fail; a region named HEAD would match an area of "head".
                return Boolean.valueOf(kotlin.text.StringsKt.equals(regionName, touchArea, true));
            }
            case 2: {
                IdolTouchInteractionEntity entity = (IdolTouchInteractionEntity) item;
                int pointerCount = event.pointerCount;
                String actionCode = entity.getActionCode();
                Locale locale = Locale.ROOT;
                // Upper-casing with Locale.ROOT keeps the contains and endsWith checks below
                // independent of the device locale.
                String upperAction = actionCode.toUpperCase(locale);
                String gesture = kotlin.text.StringsKt.trim(entity.getGestureCode()).toString();
                if (kotlin.text.StringsKt.equals(kotlin.text.StringsKt.trim(entity.getActionCode()).toString(), "CHEST_GENTLE_INVITE_THREE_TAP", true)) {
                    gesture = "LONG_PRESS";
                }
                String upperGesture = gesture.toUpperCase(locale);
                // The chest invite action always counts as a two-finger gesture
                int fingerCount = 2;
                // The checks run in order: a THREE_TAP gesture gives 3; a PINCH gesture or
                // TWO_FINGER in the action gives 2; an action containing THREE_TAP or _THREE_, or
                // ending in _THREE, gives 3; otherwise 1. For example, action WAVE_THREE with
                // gesture TAP needs 3 fingers, and HEAD_PAT with TAP needs 1.
                if (!upperAction.equals("CHEST_GENTLE_INVITE_THREE_TAP")) {
                    if (upperGesture.equals("THREE_TAP")) {
                        fingerCount = 3;
                    } else if (upperGesture.equals("PINCH") || kotlin.text.StringsKt.contains(upperAction, "TWO_FINGER", false)) {
                        fingerCount = 2;
                    } else if (kotlin.text.StringsKt.contains(upperAction, "THREE_TAP", false) || kotlin.text.StringsKt.contains(upperAction, "_THREE_", false) || kotlin.text.StringsKt.endsWith(upperAction, "_THREE", false)) {
                        fingerCount = 3;
                    } else {
                        fingerCount = 1;
                    }
                }
                // The pointer count must match exactly, so a three-finger touch fails a one-finger
                // rule.
                return Boolean.valueOf(fingerCount == pointerCount);
            }
            default: {
                IdolTouchInteractionEntity entity = (IdolTouchInteractionEntity) item;
                Map<String, Object> conditions = entity.getConditions();
                boolean matched = true;
                // A rule with no conditions always passes.
                if (!conditions.isEmpty()) {
                    // The value may be a number or a numeric string; a string is parsed as a
                    // double and truncated, so "2.9" means 2 seconds, and an unparsable string is
                    // ignored.
                    Object idleValue = conditions.get("idleAfterSec");
                    Long idleAfterSec = null;
                    if (idleValue instanceof Number) {
                        idleAfterSec = Long.valueOf(((Number) idleValue).longValue());
                    } else if (idleValue instanceof String) {
                        Double parsedIdle = kotlin.text.StringsKt.toDoubleOrNull((String) idleValue);
                        if (parsedIdle != null) {
                            idleAfterSec = Long.valueOf((long) parsedIdle.doubleValue());
                        }
                    }
                    // Seconds are converted to milliseconds: idleAfterSec 5 needs at least 5000 ms
                    // of idle time, and 4999 fails.
                    if (idleAfterSec != null && event.idleDurationMs < idleAfterSec.longValue() * 1000) {
                        matched = false;
                    } else {
                        Object sceneValue = conditions.get("scene");
                        // A non-blank required scene must equal the event context's scene after
                        // trimming, ignoring case; a missing current scene becomes empty and
                        // therefore fails.
                        String scene = (sceneValue == null || (scene = sceneValue.toString()) == null) ? null : kotlin.text.StringsKt.trim(scene).toString();
                        if (scene != null && !kotlin.text.StringsKt.isBlank(scene)) {
                            Object currentSceneValue = event.context.get("scene");
                            String currentScene = (currentSceneValue == null || (currentScene = currentSceneValue.toString()) == null) ? null : kotlin.text.StringsKt.trim(currentScene).toString();
                            String emptyScene = "";
                            if (currentScene == null) {
                                currentScene = emptyScene;
                            }
                            if (!scene.equalsIgnoreCase(currentScene)) {
                                return Boolean.FALSE;
                            }
                        }
                        // startHour and endHour are read like idleAfterSec but truncated to int,
                        // so "21.5" becomes 21.
                        Object startValue = conditions.get("startHour");
                        Integer startHour = null;
                        if (startValue instanceof Number) {
                            startHour = Integer.valueOf(((Number) startValue).intValue());
                        } else if (startValue instanceof String) {
                            Double parsedStart = kotlin.text.StringsKt.toDoubleOrNull((String) startValue);
                            if (parsedStart != null) {
                                startHour = Integer.valueOf((int) parsedStart.doubleValue());
                            }
                        }
                        Object endValue = conditions.get("endHour");
                        Integer endHour = null;
                        if (endValue instanceof Number) {
                            endHour = Integer.valueOf(((Number) endValue).intValue());
                        } else if (endValue instanceof String) {
                            Double parsedEnd = kotlin.text.StringsKt.toDoubleOrNull((String) endValue);
                            if (parsedEnd != null) {
                                endHour = Integer.valueOf((int) parsedEnd.doubleValue());
                            }
                        }
                        // The hour is taken from the event's occurredAt in the default time zone
                        // of Calendar.getInstance, so it is not the hour at which the filter runs.
                        if (startHour != null || endHour != null) {
                            Calendar calendar = Calendar.getInstance();
                            calendar.setTimeInMillis(event.occurredAt);
                            // 11 is the hour of day
                            int hour = calendar.get(11);
                            if (startHour == null && endHour == null) {
                                matched = true;
                            } else if (startHour != null && endHour != null) {
                                // Both bounds are inclusive. With start 9 and end 17, hours 9
                                // through 17 pass and 18 fails; with start 22 and end 6 the window
                                // wraps, so 23 and 3 pass while 7 through 21 fail.
                                if (startHour.intValue() <= endHour.intValue()) {
                                    if (hour > endHour.intValue() || startHour.intValue() > hour) {
                                        matched = false;
                                    }
                                } else if (hour < startHour.intValue() && hour > endHour.intValue()) {
                                    // A window that wraps past midnight
                                    matched = false;
                                }
                            } else {
                                // With only one bound present, only that exact hour passes:
                                // startHour 8 alone matches 8:00 to 8:59.
                                Integer singleHour = startHour != null ? startHour : endHour;
                                if (singleHour == null || hour != singleHour.intValue()) {
                                    matched = false;
                                }
                            }
                        }
                    }
                }
                // Stays true unless the idle or hour check cleared it; a scene mismatch has
                // already returned false above.
                return Boolean.valueOf(matched);
            }
        }
    }
}
