/*
 * Holds int identifiers for the selected and unselected tab text styles and the media theme.
 */
package com.app.yuni.filepicker;

public final class R$style {
    public static int FilePickerSelfTabSelectedTextAppearance = 2131886403;
    public static int FilePickerSelfTabUnselectedTextAppearance = 2131886404;
    public static int Theme_SelectMedia = 2131886779;

    private R$style() {
    }
}
