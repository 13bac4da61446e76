/*
 * Holds the single color resource id this package declares.
 */
package com.app.yuni.mirror;

public final class R$color {
    private R$color() {
    }

    public static int mirror_moment_pag_background = 2131100479;
}
