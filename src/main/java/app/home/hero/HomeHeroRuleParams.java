/*
 * Counts how many of the four condition keys read by the rule filter (idleAfterSec, scene,
 * startHour, endHour) appear in a rule's conditions map; other keys are ignored and an empty map
 * gives 0.
 */
package app.home.hero;

import java.util.Map;

import app.home.data.IdolTouchInteractionEntity;

public final class HomeHeroRuleParams {
    public static final int countKnownParams(IdolTouchInteractionEntity entity) {
        Map<String, Object> conditions = entity.getConditions();
        if (conditions.isEmpty()) {
            return 0;
        }
        // Only key presence counts, so a key with an unparsable value still adds one; for example,
        // {scene, startHour, foo} gives 2.
        int count = conditions.containsKey("idleAfterSec") ? 1 : 0;
        if (conditions.containsKey("scene")) {
            count++;
        }
        if (conditions.containsKey("startHour")) {
            count++;
        }
        if (conditions.containsKey("endHour")) {
            count++;
        }
        return count;
    }
}
