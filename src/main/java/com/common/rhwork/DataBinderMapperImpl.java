/*
 * Maps this module's layouts to their binding classes and resolves tag strings and BR ids.
 * getDataBinder turns a layout resource id into a local index through INTERNAL_LAYOUT_ID_LOOKUP.
 * It then checks the root view's tag against that layout's only accepted tag and builds the
 * matching binding. getLayoutId runs the other way, from a tag string to a resource id, and
 * convertBrIdToString turns an id into a property name. The three tables and the switch in
 * getDataBinder describe the same twelve layouts, so adding a layout needs an entry in each.
 * collectDependencies names the mappers of the modules this one builds on.
 */
package com.common.rhwork;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.common.rhwork.databinding.CommitteeLayoutBindingImpl;
import com.common.rhwork.databinding.ItemCommitteeBindingImpl;
import com.common.rhwork.databinding.ItemLectureOneBindingImpl;
import com.common.rhwork.databinding.ItemPracticalBindingImpl;
import com.common.rhwork.databinding.LayoutListBindingImpl;
import com.common.rhwork.databinding.LectureContentBindingImpl;
import com.common.rhwork.databinding.LectureDetailBindingImpl;
import com.common.rhwork.databinding.LectureHeaderBindingImpl;
import com.common.rhwork.databinding.LectureListBindingImpl;
import com.common.rhwork.databinding.PracticalContentBindingImpl;
import com.common.rhwork.databinding.PracticalHeaderBindingImpl;
import com.common.rhwork.databinding.PracticalListBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indices start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 has to
   * mean "not a layout of this module".
   */
  private static final int LAYOUT_COMMITTEELAYOUT = 1;

  private static final int LAYOUT_ITEMCOMMITTEE = 2;

  private static final int LAYOUT_ITEMLECTUREONE = 3;

  private static final int LAYOUT_ITEMPRACTICAL = 4;

  private static final int LAYOUT_LAYOUTLIST = 5;

  private static final int LAYOUT_LECTURECONTENT = 6;

  private static final int LAYOUT_LECTUREDETAIL = 7;

  private static final int LAYOUT_LECTUREHEADER = 8;

  private static final int LAYOUT_LECTURELIST = 9;

  private static final int LAYOUT_PRACTICALCONTENT = 10;

  private static final int LAYOUT_PRACTICALHEADER = 11;

  private static final int LAYOUT_PRACTICALLIST = 12;

  /**
   * Sized for the twelve layouts put below; keys are R.layout resource ids and values are the
   * local indices above.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(12);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.common.rhwork.R.layout.committee_layout, LAYOUT_COMMITTEELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.common.rhwork.R.layout.item_committee, LAYOUT_ITEMCOMMITTEE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.common.rhwork.R.layout.item_lecture_one, LAYOUT_ITEMLECTUREONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.common.rhwork.R.layout.item_practical, LAYOUT_ITEMPRACTICAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.common.rhwork.R.layout.layout_list, LAYOUT_LAYOUTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.common.rhwork.R.layout.lecture_content, LAYOUT_LECTURECONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.common.rhwork.R.layout.lecture_detail, LAYOUT_LECTUREDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.common.rhwork.R.layout.lecture_header, LAYOUT_LECTUREHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.common.rhwork.R.layout.lecture_list, LAYOUT_LECTURELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.common.rhwork.R.layout.practical_content, LAYOUT_PRACTICALCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.common.rhwork.R.layout.practical_header, LAYOUT_PRACTICALHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.common.rhwork.R.layout.practical_list, LAYOUT_PRACTICALLIST);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.item_practical gives 4 and reaches the LAYOUT_ITEMPRACTICAL case. An
    // id from any other module gives 0, so the method skips to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose view has a null tag throws, while an unknown layout id only returns
      // null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_COMMITTEELAYOUT: {
          // Each case accepts exactly one tag, ending in _0. equals is called on the literal, so a
          // tag of any type is compared without a cast, and any mismatch throws with the received
          // value.
          if("layout/committee_layout_0".equals(tag)) {
            return new CommitteeLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for committee_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOMMITTEE: {
          if("layout/item_committee_0".equals(tag)) {
            return new ItemCommitteeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_committee is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLECTUREONE: {
          if("layout/item_lecture_one_0".equals(tag)) {
            return new ItemLectureOneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_lecture_one is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPRACTICAL: {
          if("layout/item_practical_0".equals(tag)) {
            return new ItemPracticalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_practical is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTLIST: {
          if("layout/layout_list_0".equals(tag)) {
            return new LayoutListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_list is invalid. Received: " + tag);
        }
        case  LAYOUT_LECTURECONTENT: {
          if("layout/lecture_content_0".equals(tag)) {
            return new LectureContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lecture_content is invalid. Received: " + tag);
        }
        case  LAYOUT_LECTUREDETAIL: {
          if("layout/lecture_detail_0".equals(tag)) {
            return new LectureDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lecture_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_LECTUREHEADER: {
          if("layout/lecture_header_0".equals(tag)) {
            return new LectureHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lecture_header is invalid. Received: " + tag);
        }
        case  LAYOUT_LECTURELIST: {
          if("layout/lecture_list_0".equals(tag)) {
            return new LectureListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lecture_list is invalid. Received: " + tag);
        }
        case  LAYOUT_PRACTICALCONTENT: {
          if("layout/practical_content_0".equals(tag)) {
            return new PracticalContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for practical_content is invalid. Received: " + tag);
        }
        case  LAYOUT_PRACTICALHEADER: {
          if("layout/practical_header_0".equals(tag)) {
            return new PracticalHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for practical_header is invalid. Received: " + tag);
        }
        case  LAYOUT_PRACTICALLIST: {
          if("layout/practical_list_0".equals(tag)) {
            return new PracticalListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for practical_list is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids missing from INTERNAL_LAYOUT_ID_LOOKUP; every known id either
    // returns a binding or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. No layout here has a case for several views, so
      // after this check the method returns null.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same value used for an unknown tag.
    if (tag == null) {
      return 0;
    }
    // For example, "layout/lecture_list_0" gives R.layout.lecture_list. A miss gives null, which
    // the ternary turns into 0 before unboxing.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // For example, 4 gives "lecture". An id with no entry gives null, because SparseArray.get
    // returns null for a missing key.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity matches the five mappers added below, which are returned in this order.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.common.libbase.DataBinderMapperImpl());
    result.add(new com.common.libnet.DataBinderMapperImpl());
    result.add(new com.common.rhcommon.DataBinderMapperImpl());
    return result;
  }

  /**
   * As a nested holder class, InnerBrLookup is initialised on its first use, so this table is
   * built only when convertBrIdToString first runs.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(10);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "checked");
      sKeys.put(2, "classCommitteeName");
      sKeys.put(3, "event");
      sKeys.put(4, "lecture");
      sKeys.put(5, "practical");
      sKeys.put(6, "practicalDetail");
      sKeys.put(7, "proOrStu");
      sKeys.put(8, "test");
      sKeys.put(9, "viewModel");
    }
  }

  /**
   * Keyed by the same tag strings that getDataBinder checks. Each maps back to the resource id
   * used as a key in INTERNAL_LAYOUT_ID_LOOKUP, and the table is built lazily on the first
   * getLayoutId call with a non-null tag.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(12);

    static {
      sKeys.put("layout/committee_layout_0", com.common.rhwork.R.layout.committee_layout);
      sKeys.put("layout/item_committee_0", com.common.rhwork.R.layout.item_committee);
      sKeys.put("layout/item_lecture_one_0", com.common.rhwork.R.layout.item_lecture_one);
      sKeys.put("layout/item_practical_0", com.common.rhwork.R.layout.item_practical);
      sKeys.put("layout/layout_list_0", com.common.rhwork.R.layout.layout_list);
      sKeys.put("layout/lecture_content_0", com.common.rhwork.R.layout.lecture_content);
      sKeys.put("layout/lecture_detail_0", com.common.rhwork.R.layout.lecture_detail);
      sKeys.put("layout/lecture_header_0", com.common.rhwork.R.layout.lecture_header);
      sKeys.put("layout/lecture_list_0", com.common.rhwork.R.layout.lecture_list);
      sKeys.put("layout/practical_content_0", com.common.rhwork.R.layout.practical_content);
      sKeys.put("layout/practical_header_0", com.common.rhwork.R.layout.practical_header);
      sKeys.put("layout/practical_list_0", com.common.rhwork.R.layout.practical_list);
    }
  }
}
