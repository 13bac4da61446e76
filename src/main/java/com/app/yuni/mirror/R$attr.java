/*
 * Holds attribute ids for GradientBorderImageView; each one matches one entry of
 * R$styleable.GradientBorderImageView.
 */
package com.app.yuni.mirror;

public final class R$attr {
    public static int gbi_startColor = 2130969130;
    private R$attr() {
    }

    public static int gbi_borderWidth = 2130969126;

    public static int gbi_cornerRadius = 2130969128;
    public static int gbi_endColor = 2130969129;
    public static int gbi_centerColor = 2130969127;
}
