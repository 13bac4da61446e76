/*
 * Immutable record naming the spark icon kind to display, with a readable toString.
 */
package app.spark.decision;

import com.app.yuni.libim.spark.SparkIconKind;

public record SparkDisplayDecision(SparkIconKind iconKind) {
    @Override
    public String toString() {
        return "SparkDisplayDecision(iconKind=" + iconKind + ")";
    }
}
