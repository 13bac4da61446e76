/*
 * Holds the values captured for one view during a transition, as a name-to-value map plus a list
 * of target ids. Two instances are equal when they refer to the same view object and hold equal
 * value maps.
 */
package app.transition;

import android.view.View;

import common.helpers.CommonUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

public final class TransitionValues {
    public final View view;
    public final HashMap values = new HashMap();
    public final ArrayList targetIds = new ArrayList();

    public TransitionValues(View view) {
        this.view = view;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof TransitionValues) {
            TransitionValues transitionValues = (TransitionValues) obj;
            // The view is compared by identity and the values by map equality, so equal snapshots
            // of different views never match.
            if (this.view == transitionValues.view && this.values.equals(transitionValues.values)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Consistent with equals: the view's hash times 31 plus the map's hash. For example, view
        // hash 2 and map hash 5 give 67.
        return this.values.hashCode() + (this.view.hashCode() * 31);
    }

    @Override
    public final String toString() {
        String concatTwo = CommonUtils2.concatTwo(CommonUtils2.newBuilderWithTwo("TransitionValues@" + Integer.toHexString(hashCode()) + ":\n", "    view = ").append(this.view).append("\n").toString(), "    values:");
        // Each stored key adds one indented "name: value" line.
        for (String str : (Set<String>) this.values.keySet()) {
            concatTwo = concatTwo + "    " + str + ": " + this.values.get(str) + "\n";
        }
        return concatTwo;
    }
}
