/*
 * Groups the GradientBorderImageView attributes into one array for obtainStyledAttributes, with
 * one index constant per attribute.
 */
package com.app.yuni.mirror;

public final class R$styleable {
    public static int[] GradientBorderImageView;
    public static int GradientBorderImageView_gbi_centerColor;
    private R$styleable() {
    }

    public static int GradientBorderImageView_gbi_borderWidth;
    public static int GradientBorderImageView_gbi_cornerRadius;
    public static int GradientBorderImageView_gbi_endColor;
    public static int GradientBorderImageView_gbi_startColor;

    static {
        // The array is sorted ascending, and each index below points at its attribute; for
        // example, startColor index 4 gives 2130969130, which equals R$attr.gbi_startColor.
        GradientBorderImageView = new int[]{
                2130969126, 2130969127, 2130969128, 2130969129, 2130969130
        };
        GradientBorderImageView_gbi_borderWidth = 0;
        GradientBorderImageView_gbi_centerColor = 1;
        GradientBorderImageView_gbi_cornerRadius = 2;
        GradientBorderImageView_gbi_endColor = 3;
        GradientBorderImageView_gbi_startColor = 4;
    }
}
