package com.app.yuni.common.font

/**
 * The app's custom fonts: a family, a weight and a style pick one font resource (res/font, named
 * `<family>_<weight>[_italic]`); app.font.FontCache loads it.
 */
object FontManager {

    enum class FontFamily(val resourcePrefix: String) {
        D_DIN_PRO("d_din_pro"),
        SF_PRO_DISPLAY("sf_pro_display"),
        KKSJ("kksj"),
        BADRIYAH("badriyah_two"),
    }

    /** dinName / sfName: the weight's part of the resource name in each family. */
    enum class FontWeight(val dinName: String, val sfName: String) {
        REGULAR("400_regular", "regular"),
        MEDIUM("500_medium", "medium"),
        BOLD("700_bold", "bold"),
    }

    enum class FontStyle {
        NORMAL,
    }
}
