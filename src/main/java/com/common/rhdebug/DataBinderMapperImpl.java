/*
 * Resolves this module's two layouts, item_environment and swich_environment, to their binding
 * classes. getDataBinder turns a layout resource id into a small local code through
 * INTERNAL_LAYOUT_ID_LOOKUP, then checks the root view's tag against the exact expected string
 * before building the binding. getLayoutId goes the other way, from a tag string to a resource id.
 * convertBrIdToString names variable ids from InnerBrLookup, and collectDependencies returns the
 * other mappers as a new list on every call.
 */
package com.common.rhdebug;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.common.rhdebug.databinding.ItemEnvironmentBindingImpl;
import com.common.rhdebug.databinding.SwichEnvironmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps this module's layout resource ids and root view tags to their binding classes. Layouts of
 * other modules are handled by the mappers from collectDependencies.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for a missing key, so a code of 0
   * means the layout is not one of this module's.
   */
  private static final int LAYOUT_ITEMENVIRONMENT = 1;

  private static final int LAYOUT_SWICHENVIRONMENT = 2;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.common.rhdebug.R.layout.item_environment, LAYOUT_ITEMENVIRONMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.common.rhdebug.R.layout.swich_environment, LAYOUT_SWICHENVIRONMENT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layoutId gives 0, skips the tag check and ends in return null, leaving the id to
    // another mapper.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root has lost its tag cannot be matched, so this fails loudly rather
      // than returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ITEMENVIRONMENT: {
          // The tag must match exactly, suffix included; for example a root tagged
          // "layout/item_environment_1" reaches the throw below instead of binding.
          if("layout/item_environment_0".equals(tag)) {
            return new ItemEnvironmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_environment is invalid. Received: " + tag);
        }
        case  LAYOUT_SWICHENVIRONMENT: {
          if("layout/swich_environment_0".equals(tag)) {
            return new SwichEnvironmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for swich_environment is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is always present.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Even for a known layout this variant only checks the first view's tag and then falls
      // through to return null.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same value returned for an unknown tag.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id outside the table, so callers receive null for ids
    // it does not hold.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 4 matches the four mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.common.libbase.DataBinderMapperImpl());
    result.add(new com.common.rhcommon.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "envir");
      sKeys.put(2, "viewModel");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/item_environment_0", com.common.rhdebug.R.layout.item_environment);
      sKeys.put("layout/swich_environment_0", com.common.rhdebug.R.layout.swich_environment);
    }
  }
}
