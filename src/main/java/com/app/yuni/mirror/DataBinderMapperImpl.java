/*
 * Maps data-binding layouts for this module and chains to three other mappers through
 * collectDependencies. Neither getDataBinder overload builds a binding: both return null and only
 * check that a flagged view carries a tag.
 */
package com.app.yuni.mirror;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import lookup.LayoutIdLookup;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Starts empty, and SparseIntArray.get returns 0 for missing keys, so a layout id counts as
     * flagged only once an entry above 0 is put for it.
     */
    public static final SparseIntArray viewTagFlags = new SparseIntArray(0);

    @Override
    public final List collectDependencies() {
        ArrayList arrayList = new ArrayList(3);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        arrayList.add(new com.app.yuni.libutil.DataBinderMapperImpl());
        arrayList.add(new com.drake.brv.DataBinderMapperImpl());
        return arrayList;
    }

    @Override
    public final ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent component, View view, int i) {
        int flag = viewTagFlags.get(i);
        if (flag > 0) {
            if (view.getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent component, View[] views, int i) {
        // The length check comes first, so an empty array returns null instead of failing on
        // views[0].
        if (views.length != 0 && viewTagFlags.get(i) > 0) {
            if (views[0].getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public final int getLayoutId(String tag) {
        Integer num = (Integer) LayoutIdLookup.keys.get(tag);
        // An unknown tag maps to 0, which is not a valid resource id.
        if (num == null) {
            return 0;
        }
        return num.intValue();
    }
}
