/*
 * Acts as the app's data binding mapper. It binds no layouts itself: both binding methods only
 * check for a tag and always return null. Tag strings are resolved to layout IDs through the
 * shared MapHolder.cache. collectDependencies supplies the feature and library mappers that do the
 * real binding.
 */
package com.app.yuni;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import app.registry.Registry;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Created empty, so get returns its default 0 for any ID unless entries are added elsewhere,
     * and the tag checks below then do not run.
     */
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

    // This module has no layouts of its own; only the presence of the binding tag is checked.
    @Override
    public final ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent component, View view, int layoutId) {
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent component, View[] views, int layoutId) {
        // An empty array returns null here, before views[0] is read, which would otherwise throw
        // ArrayIndexOutOfBoundsException.
        if(views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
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
        // A tag missing from the cache yields null. Returning 0 avoids unboxing null, so an
        // unknown tag maps to layout ID 0.
        Integer tmpVal = (Integer) Registry.entries.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // Capacity 12 matches the mappers added below. A new list and new mapper instances are
        // built on every call.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(12);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.app.yuni.home.DataBinderMapperImpl());
        result.add(new com.app.yuni.libutil.DataBinderMapperImpl());
        result.add(new com.app.yuni.main.DataBinderMapperImpl());
        result.add(new com.app.yuni.message.DataBinderMapperImpl());
        result.add(new com.app.yuni.mine.DataBinderMapperImpl());
        result.add(new com.app.yuni.mirror.DataBinderMapperImpl());
        result.add(new com.app.yuni.photo.DataBinderMapperImpl());
        result.add(new com.app.yuni.push.DataBinderMapperImpl());
        result.add(new com.app.yuni.web.DataBinderMapperImpl());
        result.add(new com.app.yuni.welcome.DataBinderMapperImpl());
        result.add(new com.drake.brv.DataBinderMapperImpl());
        return result;
    }
}
