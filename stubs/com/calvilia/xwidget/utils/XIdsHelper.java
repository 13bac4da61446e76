// Stand-in for the in-house widget library com.calvilia.xwidget (no registry serves it; part of it
// stands in src/main/java): written from the calls of the library files kept in the tree.
package com.calvilia.xwidget.utils;

import android.content.Context;

/** Looks up a view id of the app by its resource name. */
public final class XIdsHelper {

    private XIdsHelper() {
    }

    public static int getIdByName(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }
}
