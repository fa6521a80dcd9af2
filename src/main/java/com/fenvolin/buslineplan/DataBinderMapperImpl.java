/*
 * Connects this module's layout resources to their binding classes for the Android data binding
 * library. A layout resource id is first turned into a small local number through
 * INTERNAL_LAYOUT_ID_LOOKUP. getDataBinder then switches on that number, checks the root view's
 * tag and builds the matching binding. getLayoutId goes the other way, from a tag string to the
 * resource id, and convertBrIdToString turns the ids in BR back into variable names.
 * collectDependencies returns the mappers of four other libraries and modules alongside this one.
 */
package com.fenvolin.buslineplan;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenvolin.buslineplan.databinding.ActivityCommonlyAddressEditBindingImpl;
import com.fenvolin.buslineplan.databinding.ActivityCommonlyAdressBindingImpl;
import com.fenvolin.buslineplan.databinding.ActivityLinePlanDetailBindingImpl;
import com.fenvolin.buslineplan.databinding.ActivityMapLocationPickBindingImpl;
import com.fenvolin.buslineplan.databinding.CommonlyAddressBindingImpl;
import com.fenvolin.buslineplan.databinding.DialogSettingAddressBindingImpl;
import com.fenvolin.buslineplan.databinding.FragmentLinePlanBindingImpl;
import com.fenvolin.buslineplan.databinding.FragmentLinePlanHomeBindingImpl;
import com.fenvolin.buslineplan.databinding.FragmentLinePlanResultBindingImpl;
import com.fenvolin.buslineplan.databinding.FragmentOnTimeBusBindingImpl;
import com.fenvolin.buslineplan.databinding.FragmentPoiSearchBindingImpl;
import com.fenvolin.buslineplan.databinding.FragmentTabBusBindingImpl;
import com.fenvolin.buslineplan.databinding.ItemCommonlyAddressBindingImpl;
import com.fenvolin.buslineplan.databinding.LayoutPickAddressBindingImpl;
import com.fenvolin.buslineplan.databinding.LinePlanResultListItemBindingImpl;
import com.fenvolin.buslineplan.databinding.PlanHistoryItemBindingImpl;
import com.fenvolin.buslineplan.databinding.SearchPoiItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers for the layouts start at 1 because SparseIntArray.get returns 0 for a missing
   * key, so 0 can only mean the layout is not one of the 17 listed here.
   */
  private static final int LAYOUT_ACTIVITYCOMMONLYADDRESSEDIT = 1;

  private static final int LAYOUT_ACTIVITYCOMMONLYADRESS = 2;

  private static final int LAYOUT_ACTIVITYLINEPLANDETAIL = 3;

  private static final int LAYOUT_ACTIVITYMAPLOCATIONPICK = 4;

  private static final int LAYOUT_COMMONLYADDRESS = 5;

  private static final int LAYOUT_DIALOGSETTINGADDRESS = 6;

  private static final int LAYOUT_FRAGMENTLINEPLAN = 7;

  private static final int LAYOUT_FRAGMENTLINEPLANHOME = 8;

  private static final int LAYOUT_FRAGMENTLINEPLANRESULT = 9;

  private static final int LAYOUT_FRAGMENTONTIMEBUS = 10;

  private static final int LAYOUT_FRAGMENTPOISEARCH = 11;

  private static final int LAYOUT_FRAGMENTTABBUS = 12;

  private static final int LAYOUT_ITEMCOMMONLYADDRESS = 13;

  private static final int LAYOUT_LAYOUTPICKADDRESS = 14;

  private static final int LAYOUT_LINEPLANRESULTLISTITEM = 15;

  private static final int LAYOUT_PLANHISTORYITEM = 16;

  private static final int LAYOUT_SEARCHPOIITEM = 17;

  /**
   * Maps each R.layout id to its local number and is sized for the 17 layouts. A layout added to
   * the module needs an entry here, a case in getDataBinder and a tag entry in
   * InnerLayoutIdLookup, or its binding cannot be found.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(17);

  static {
    // Filled once when the class is initialised, so the table is complete before any getDataBinder
    // call can read it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_commonly_address_edit, LAYOUT_ACTIVITYCOMMONLYADDRESSEDIT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_commonly_adress, LAYOUT_ACTIVITYCOMMONLYADRESS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_line_plan_detail, LAYOUT_ACTIVITYLINEPLANDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_map_location_pick, LAYOUT_ACTIVITYMAPLOCATIONPICK);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.commonly_address, LAYOUT_COMMONLYADDRESS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_setting_address, LAYOUT_DIALOGSETTINGADDRESS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_line_plan, LAYOUT_FRAGMENTLINEPLAN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_line_plan_home, LAYOUT_FRAGMENTLINEPLANHOME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_line_plan_result, LAYOUT_FRAGMENTLINEPLANRESULT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_on_time_bus, LAYOUT_FRAGMENTONTIMEBUS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_poi_search, LAYOUT_FRAGMENTPOISEARCH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tab_bus, LAYOUT_FRAGMENTTABBUS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_commonly_address, LAYOUT_ITEMCOMMONLYADDRESS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_pick_address, LAYOUT_LAYOUTPICKADDRESS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.line_plan_result_list_item, LAYOUT_LINEPLANRESULTLISTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.plan_history_item, LAYOUT_PLANHISTORYITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_poi_item, LAYOUT_SEARCHPOIITEM);
  }

  /**
   * Builds the binding for a single-root layout. For example, a layoutId of
   * R.layout.fragment_tab_bus maps to 12 and selects the LAYOUT_FRAGMENTTABBUS case. If the view's
   * tag is "layout/fragment_tab_bus_0", a new FragmentTabBusBindingImpl is returned for that view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A result of 0 means the id is not a layout of this module, and the method skips to returning
    // null without touching the view.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The root view must carry a tag naming its layout; a view without one cannot be matched to
      // a binding, so this fails at once.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the one tag string for its layout. Any other tag, for example one
      // from a different layout passed with this id, throws IllegalArgumentException naming the
      // received tag.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCOMMONLYADDRESSEDIT: {
          if("layout/activity_commonly_address_edit_0".equals(tag)) {
            return new ActivityCommonlyAddressEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_commonly_address_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOMMONLYADRESS: {
          if("layout/activity_commonly_adress_0".equals(tag)) {
            return new ActivityCommonlyAdressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_commonly_adress is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLINEPLANDETAIL: {
          if("layout/activity_line_plan_detail_0".equals(tag)) {
            return new ActivityLinePlanDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_line_plan_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAPLOCATIONPICK: {
          if("layout/activity_map_location_pick_0".equals(tag)) {
            return new ActivityMapLocationPickBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_map_location_pick is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMONLYADDRESS: {
          if("layout/commonly_address_0".equals(tag)) {
            return new CommonlyAddressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for commonly_address is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSETTINGADDRESS: {
          if("layout/dialog_setting_address_0".equals(tag)) {
            return new DialogSettingAddressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_setting_address is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLINEPLAN: {
          if("layout/fragment_line_plan_0".equals(tag)) {
            return new FragmentLinePlanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_line_plan is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLINEPLANHOME: {
          if("layout/fragment_line_plan_home_0".equals(tag)) {
            return new FragmentLinePlanHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_line_plan_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLINEPLANRESULT: {
          if("layout/fragment_line_plan_result_0".equals(tag)) {
            return new FragmentLinePlanResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_line_plan_result is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTONTIMEBUS: {
          if("layout/fragment_on_time_bus_0".equals(tag)) {
            return new FragmentOnTimeBusBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_on_time_bus is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPOISEARCH: {
          if("layout/fragment_poi_search_0".equals(tag)) {
            return new FragmentPoiSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_poi_search is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTABBUS: {
          if("layout/fragment_tab_bus_0".equals(tag)) {
            return new FragmentTabBusBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tab_bus is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOMMONLYADDRESS: {
          if("layout/item_commonly_address_0".equals(tag)) {
            return new ItemCommonlyAddressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_commonly_address is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPICKADDRESS: {
          if("layout/layout_pick_address_0".equals(tag)) {
            return new LayoutPickAddressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_pick_address is invalid. Received: " + tag);
        }
        case  LAYOUT_LINEPLANRESULTLISTITEM: {
          if("layout/line_plan_result_list_item_0".equals(tag)) {
            return new LinePlanResultListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for line_plan_result_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PLANHISTORYITEM: {
          if("layout/plan_history_item_0".equals(tag)) {
            return new PlanHistoryItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for plan_history_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHPOIITEM: {
          if("layout/search_poi_item_0".equals(tag)) {
            return new SearchPoiItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_poi_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for ids the lookup does not know, since every local number stored in the table
    // has a case that either returns or throws.
    return null;
  }

  /**
   * Multi-root variant. Null or empty arrays return null. For a known layout only the first view's
   * tag is checked, throwing when it is null; no case builds a binding, so every path that does
   * not throw returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // The layout id is resolved before any tag is read, so unknown layouts return null even when
    // the first view has no tag.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Resolves a root tag such as "layout/search_poi_item_0" to R.layout.search_poi_item. A null
   * tag, or a tag not present in InnerLayoutIdLookup, gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The map stores boxed Integers, so a miss comes back as null. It is turned into 0 here rather
    // than unboxed, which would throw NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a BR id back into its variable name, for example 9 into "vm". Ids outside 0 through 9
   * return null because SparseArray.get yields null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new list holding four new mapper instances on every call; the initial capacity of 4
   * matches the number added.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.fenvolin.buslive.DataBinderMapperImpl());
    result.add(new com.fenvolin.common.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class: the JVM initialises it, and so builds the table, only when convertBrIdToString
   * first reads it. Its keys and names must stay in step with the constants in BR.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(10);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "commonlyAddress");
      sKeys.put(2, "distance");
      sKeys.put(3, "emptyModel");
      sKeys.put(4, "isHistory");
      sKeys.put(5, "item");
      sKeys.put(6, "line");
      sKeys.put(7, "searchViewModel");
      sKeys.put(8, "simpleType");
      sKeys.put(9, "vm");
    }
  }

  /**
   * Inverse of the tag checks in getDataBinder. Each key is the exact tag string a case compares
   * against, and each value is the resource id that INTERNAL_LAYOUT_ID_LOOKUP maps to a local
   * number. Like InnerBrLookup, it is built only when getLayoutId first reads it.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(17);

    static {
      sKeys.put("layout/activity_commonly_address_edit_0", R.layout.activity_commonly_address_edit);
      sKeys.put("layout/activity_commonly_adress_0", R.layout.activity_commonly_adress);
      sKeys.put("layout/activity_line_plan_detail_0", R.layout.activity_line_plan_detail);
      sKeys.put("layout/activity_map_location_pick_0", R.layout.activity_map_location_pick);
      sKeys.put("layout/commonly_address_0", R.layout.commonly_address);
      sKeys.put("layout/dialog_setting_address_0", R.layout.dialog_setting_address);
      sKeys.put("layout/fragment_line_plan_0", R.layout.fragment_line_plan);
      sKeys.put("layout/fragment_line_plan_home_0", R.layout.fragment_line_plan_home);
      sKeys.put("layout/fragment_line_plan_result_0", R.layout.fragment_line_plan_result);
      sKeys.put("layout/fragment_on_time_bus_0", R.layout.fragment_on_time_bus);
      sKeys.put("layout/fragment_poi_search_0", R.layout.fragment_poi_search);
      sKeys.put("layout/fragment_tab_bus_0", R.layout.fragment_tab_bus);
      sKeys.put("layout/item_commonly_address_0", R.layout.item_commonly_address);
      sKeys.put("layout/layout_pick_address_0", R.layout.layout_pick_address);
      sKeys.put("layout/line_plan_result_list_item_0", R.layout.line_plan_result_list_item);
      sKeys.put("layout/plan_history_item_0", R.layout.plan_history_item);
      sKeys.put("layout/search_poi_item_0", R.layout.search_poi_item);
    }
  }
}
