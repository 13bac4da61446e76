/*
 * Maps data-binding layout ids for this module and chains to the mappers of three other modules.
 * layoutIds starts empty, so both getDataBinder overloads return null for an unmapped id and leave
 * binding to the mappers returned by collectDependencies. Tags are resolved to layout ids through
 * RequestCache.cache.
 */
package com.app.yuni.mine;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import app.cache.RequestCache;

public class DataBinderMapperImpl extends DataBinderMapper {
   public static final SparseIntArray layoutIds = new SparseIntArray(0);

   @Override
   public final List collectDependencies() {
      ArrayList<DataBinderMapper> list = new ArrayList<>(3);
      list.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
      list.add(new com.app.yuni.libutil.DataBinderMapperImpl());
      list.add(new com.drake.brv.DataBinderMapperImpl());
      return list;
   }

   @Override
   public final ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent component, View view, int layoutId) {
      // SparseIntArray.get returns 0 for a missing key, so any id not in layoutIds yields null
      // here.
      int localId = layoutIds.get(layoutId);
      if (localId <= 0) {
         return null;
      }
      if (view.getTag() == null) {
         throw new RuntimeException("view must have a tag");
      }
      return null;
   }

   @Override
   public final ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent component, View[] views, int layoutId) {
      // The length check comes first, so an empty array returns null without reading views[0].
      if (views.length != 0 && layoutIds.get(layoutId) > 0 && views[0].getTag() == null) {
         throw new RuntimeException("view must have a tag");
      }
      return null;
   }

   @Override
   public final int getLayoutId(String tag) {
      // A missing tag returns 0. A cached value that is not an Integer makes the cast throw
      // ClassCastException.
      Integer id = (Integer) RequestCache.cache.get(tag);
      if (id == null) {
         return 0;
      }
      return id;
   }
}
