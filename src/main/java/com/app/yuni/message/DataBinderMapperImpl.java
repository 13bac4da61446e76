/*
 * Routes data-binding lookups for this module. collectDependencies returns three further mappers.
 * Both getDataBinder overloads only check that a view has a tag when its layout is flagged, and
 * otherwise return null. getLayoutId resolves a tag through LayoutIdLookup.keys.
 */
package com.app.yuni.message;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import lookup.LayoutIdLookup;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Keyed by layout id and created empty, so get returns 0 for every id until a positive flag is
     * put in. Until then neither getDataBinder check can throw.
     */
    public static final SparseIntArray layoutTagFlags = new SparseIntArray(0);

    @Override
    public final List collectDependencies() {
        ArrayList result = new ArrayList(3);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.app.yuni.libutil.DataBinderMapperImpl());
        result.add(new com.drake.brv.DataBinderMapperImpl());
        return result;
    }

    @Override
    public final ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent component, View view, int layoutId) {
        int tagFlag = layoutTagFlags.get(layoutId);
        if (tagFlag > 0) {
            if (view.getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent component, View[] views, int layoutId) {
        // The length check stops an empty array from failing on views[0]. With no views, nothing
        // is checked and null is returned.
        if (views.length != 0 && layoutTagFlags.get(layoutId) > 0) {
            if (views[0].getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public final int getLayoutId(String tag) {
        Integer code = (Integer) LayoutIdLookup.keys.get(tag);
        // A tag with no entry yields null from the cast, so it is mapped to 0 here instead of
        // failing when unboxed.
        return code == null ? 0 : code;
    }
}
