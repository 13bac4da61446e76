/*
 * Maps string keys of the form "layout/<name>_0" to layout resource ids for two preview layouts,
 * filled once when the class loads.
 */
package app.layouts;

import com.app.yuni.home.R;

import java.util.HashMap;

public abstract class PreviewLayoutMap {

    public static final HashMap<String, Integer> layoutIds;

    static {
        layoutIds =new HashMap(2);
        layoutIds.put("layout/home_image_preview_activity_0", R.layout.home_image_preview_activity);
        layoutIds.put("layout/home_image_preview_page_item_0", R.layout.home_image_preview_page_item);
    }

}
