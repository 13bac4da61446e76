/*
 * Maps this module's layouts to data bindings, but its lookup table is empty, so each
 * getDataBinder overload either returns null or throws on an untagged view. collectDependencies
 * names three more mappers for the framework to search. getLayoutId reads RequestCache.cache and
 * gives 0 for an unknown key.
 */
package com.app.yuni.web;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import app.cache.RequestCache;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * No entries are added here, so get returns its default 0 and the > 0 branches are skipped.
     */
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // Sized for the three mappers added below.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.app.yuni.libutil.DataBinderMapperImpl());
        result.add(new com.drake.brv.DataBinderMapperImpl());
        return result;
    }

    @Override
    public final ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent component, View view, int layoutId) {
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent component, View[] views, int layoutId) {
        // Guards views[0] against an empty array.
        if (views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public final int getLayoutId(String localId) {
        Integer tmpVal = (Integer) RequestCache.cache.get(localId);
        // Null means the key is absent; returning 0 avoids unboxing null.
        return tmpVal == null ? 0 : tmpVal;
    }
}
