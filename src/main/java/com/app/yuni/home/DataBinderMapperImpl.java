/*
 * Maps layout resource IDs to generated data-binding classes for two layouts of this module. A
 * static table turns a layout ID into a small local key. getDataBinder then checks the root view's
 * tag against the expected "layout/..._0" string and builds the matching binding. getLayoutId
 * resolves a tag back to an ID through PreviewLayoutMap. collectDependencies lists the other
 * mappers the data-binding runtime also consults, so layouts outside this module are resolved
 * there.
 */
package com.app.yuni.home;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import app.layouts.PreviewLayoutMap;

import app.home.binding.HomeActivityBindingImpl;
import app.home.binding.ImagePreviewPageItemBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local keys start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means the
   * layout does not belong to this mapper.
   */
  private static final int LAYOUT_HOMEIMAGEPREVIEWACTIVITY = 1;

  private static final int LAYOUT_HOMEIMAGEPREVIEWPAGEITEM = 2;

  /**
   * Filled once in the static block below; keys are layout resource IDs and values are the local
   * keys above.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_image_preview_activity, LAYOUT_HOMEIMAGEPREVIEWACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_image_preview_page_item, LAYOUT_HOMEIMAGEPREVIEWPAGEITEM);
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // A new list and three new mapper instances are built on each call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.app.yuni.libutil.DataBinderMapperImpl());
    result.add(new com.drake.brv.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent component, View view, int layoutId) {
    // An unknown layoutId, for example that of home_fragment, yields 0 and falls through to return
    // null so another mapper can handle it.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A known layout whose root view carries no tag is an error, not a null result.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_HOMEIMAGEPREVIEWACTIVITY: {
          // Only the _0 tag string is accepted; any other tag for this layout throws
          // IllegalArgumentException.
          if("layout/home_image_preview_activity_0".equals(tag)) {
            return new HomeActivityBindingImpl(null, view);
          }
          throw new IllegalArgumentException("The tag for home_image_preview_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEIMAGEPREVIEWPAGEITEM: {
          if("layout/home_image_preview_page_item_0".equals(tag)) {
            return new ImagePreviewPageItemBindingImpl(null, view);
          }
          throw new IllegalArgumentException("The tag for home_image_preview_page_item is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent component, View[] views, int layoutId) {
    // An empty array returns null before views[0] is read, which avoids an index error.
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A missing tag on the first view still throws for a known layout, but no case here builds a
    // binding from several views, so a tagged first view yields null.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public final int getLayoutId(String tag) {
    Integer tmpVal = PreviewLayoutMap.layoutIds.get(tag);
    // An absent tag gives 0 instead of unboxing a null Integer.
    return tmpVal == null ? 0 : tmpVal;
  }
}
