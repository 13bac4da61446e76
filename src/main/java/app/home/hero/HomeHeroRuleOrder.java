/*
 * Sorts touch-interaction rules so that those naming a touch area come before those that don't;
 * under a stable sort, rules keep their relative order within each group.
 */
package app.home.hero;

import java.util.Comparator;

import app.home.data.IdolTouchInteractionEntity;

public final class HomeHeroRuleOrder implements Comparator {
    // Orders rules by whether they name a touch area
    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        // The arguments are swapped, with second's flag compared against first's, so true (has an
        // area) ranks before false, and the result is negative when only first names an area.
        return kotlin.comparisons.ComparisonsKt.compareValues(!kotlin.text.StringsKt.isBlank(((IdolTouchInteractionEntity) second).getTouchAreaCode()), !kotlin.text.StringsKt.isBlank(((IdolTouchInteractionEntity) first).getTouchAreaCode()));
    }
}
