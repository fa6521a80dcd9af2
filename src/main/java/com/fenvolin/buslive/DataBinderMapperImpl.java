/*
 * Turns an Android layout resource id plus its inflated root view into the matching data binding
 * object for twenty layouts of this module. A layout id first passes through a sparse array that
 * turns it into a small local constant. That constant picks a switch branch, which checks the root
 * view's tag string before it builds the binding. Two nested holder classes keep reverse tables:
 * tag string to layout id, and binding variable id to variable name. Static initializers fill
 * every table, and after that the methods only read them, so the methods share no mutable state.
 */
package com.fenvolin.buslive;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenvolin.buslive.databinding.ActivityLineCollectionBindingImpl;
import com.fenvolin.buslive.databinding.ActivityLineDetailBindingImpl;
import com.fenvolin.buslive.databinding.ActivityLineMapDetailBindingImpl;
import com.fenvolin.buslive.databinding.ActivityNearByStationBindingImpl;
import com.fenvolin.buslive.databinding.ActivitySearchCarNoBindingImpl;
import com.fenvolin.buslive.databinding.ActivityStationDetailBindingImpl;
import com.fenvolin.buslive.databinding.CommonEmptyDataViewBindingImpl;
import com.fenvolin.buslive.databinding.FragmentBusRoutersBindingImpl;
import com.fenvolin.buslive.databinding.FragmentLineCollectionBindingImpl;
import com.fenvolin.buslive.databinding.FragmentNearByStationBindingImpl;
import com.fenvolin.buslive.databinding.FragmentSearchBindingImpl;
import com.fenvolin.buslive.databinding.FragmentSearchHistoryBindingImpl;
import com.fenvolin.buslive.databinding.ItemCollectedLineBindingImpl;
import com.fenvolin.buslive.databinding.ItemNearbyStationBindingImpl;
import com.fenvolin.buslive.databinding.ItemNearbyStationLineBindingImpl;
import com.fenvolin.buslive.databinding.ItemStationDetailBindingImpl;
import com.fenvolin.buslive.databinding.ItemStationDetailDownBindingImpl;
import com.fenvolin.buslive.databinding.ItemStationDetailUpBindingImpl;
import com.fenvolin.buslive.databinding.LayoutTvLineNameBindingImpl;
import com.fenvolin.buslive.databinding.SearchCarnoResultListItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Only this module's layouts get an answer here; for any other layout the single-view and
 * multi-view methods return null, and collectDependencies names three further mappers.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local constants run from 1 to 20 and never use 0. SparseIntArray.get returns 0 for a
   * missing key, so 0 has to stay free to mean "not a layout of this mapper".
   */
  private static final int LAYOUT_ACTIVITYLINECOLLECTION = 1;

  private static final int LAYOUT_ACTIVITYLINEDETAIL = 2;

  private static final int LAYOUT_ACTIVITYLINEMAPDETAIL = 3;

  private static final int LAYOUT_ACTIVITYNEARBYSTATION = 4;

  private static final int LAYOUT_ACTIVITYSEARCHCARNO = 5;

  private static final int LAYOUT_ACTIVITYSTATIONDETAIL = 6;

  private static final int LAYOUT_COMMONEMPTYDATAVIEW = 7;

  private static final int LAYOUT_FRAGMENTBUSROUTERS = 8;

  private static final int LAYOUT_FRAGMENTLINECOLLECTION = 9;

  private static final int LAYOUT_FRAGMENTNEARBYSTATION = 10;

  private static final int LAYOUT_FRAGMENTSEARCH = 11;

  private static final int LAYOUT_FRAGMENTSEARCHHISTORY = 12;

  private static final int LAYOUT_ITEMCOLLECTEDLINE = 13;

  private static final int LAYOUT_ITEMNEARBYSTATION = 14;

  private static final int LAYOUT_ITEMNEARBYSTATIONLINE = 15;

  private static final int LAYOUT_ITEMSTATIONDETAIL = 16;

  private static final int LAYOUT_ITEMSTATIONDETAILDOWN = 17;

  private static final int LAYOUT_ITEMSTATIONDETAILUP = 18;

  private static final int LAYOUT_LAYOUTTVLINENAME = 19;

  private static final int LAYOUT_SEARCHCARNORESULTLISTITEM = 20;

  /**
   * The capacity of 20 equals the number of puts below, so the array does not grow while the class
   * loads.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(20);

  static {
    // Each R.layout id maps to its own local constant. A layout added to the switch in
    // getDataBinder also needs an entry here, or its id looks up as 0 and the method returns null.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_line_collection, LAYOUT_ACTIVITYLINECOLLECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_line_detail, LAYOUT_ACTIVITYLINEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_line_map_detail, LAYOUT_ACTIVITYLINEMAPDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_near_by_station, LAYOUT_ACTIVITYNEARBYSTATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search_car_no, LAYOUT_ACTIVITYSEARCHCARNO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_station_detail, LAYOUT_ACTIVITYSTATIONDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_empty_data_view, LAYOUT_COMMONEMPTYDATAVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bus_routers, LAYOUT_FRAGMENTBUSROUTERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_line_collection, LAYOUT_FRAGMENTLINECOLLECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_near_by_station, LAYOUT_FRAGMENTNEARBYSTATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search, LAYOUT_FRAGMENTSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search_history, LAYOUT_FRAGMENTSEARCHHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_collected_line, LAYOUT_ITEMCOLLECTEDLINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_nearby_station, LAYOUT_ITEMNEARBYSTATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_nearby_station_line, LAYOUT_ITEMNEARBYSTATIONLINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_station_detail, LAYOUT_ITEMSTATIONDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_station_detail_down, LAYOUT_ITEMSTATIONDETAILDOWN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_station_detail_up, LAYOUT_ITEMSTATIONDETAILUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_tv_line_name, LAYOUT_LAYOUTTVLINENAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_carno_result_list_item, LAYOUT_SEARCHCARNORESULTLISTITEM);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id missing from the table gives 0, which skips the whole block and reaches the final
    // return null. An id found here, such as R.layout.fragment_search, gives 11 and goes on to the
    // tag check.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root view's tag names the layout and variant it was inflated from. A view with no tag
      // cannot be checked, so the method fails with a RuntimeException rather than returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every branch compares the tag with a literal of the form "layout/<layout name>_0" and
      // builds the binding only on an exact match. A known layout whose view carries any other tag
      // throws an IllegalArgumentException instead of falling through.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYLINECOLLECTION: {
          // The call runs on the literal, so a tag object that is not a String simply fails the
          // comparison. The exception message then shows that tag through string concatenation.
          if ("layout/activity_line_collection_0".equals(tag)) {
            return new ActivityLineCollectionBindingImpl(component, view);
          }
          // This throw is reached, for example, when R.layout.activity_line_collection is passed
          // with a view whose tag is "layout/fragment_search_0". The layout id and the tag
          // disagree, and no binding is built from the wrong layout.
          throw new IllegalArgumentException("The tag for activity_line_collection is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLINEDETAIL: {
          if ("layout/activity_line_detail_0".equals(tag)) {
            return new ActivityLineDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_line_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLINEMAPDETAIL: {
          if ("layout/activity_line_map_detail_0".equals(tag)) {
            return new ActivityLineMapDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_line_map_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNEARBYSTATION: {
          if ("layout/activity_near_by_station_0".equals(tag)) {
            return new ActivityNearByStationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_near_by_station is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCHCARNO: {
          if ("layout/activity_search_car_no_0".equals(tag)) {
            return new ActivitySearchCarNoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search_car_no is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTATIONDETAIL: {
          if ("layout/activity_station_detail_0".equals(tag)) {
            return new ActivityStationDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_station_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMONEMPTYDATAVIEW: {
          if ("layout/common_empty_data_view_0".equals(tag)) {
            return new CommonEmptyDataViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for common_empty_data_view is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBUSROUTERS: {
          if ("layout/fragment_bus_routers_0".equals(tag)) {
            return new FragmentBusRoutersBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bus_routers is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLINECOLLECTION: {
          if ("layout/fragment_line_collection_0".equals(tag)) {
            return new FragmentLineCollectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_line_collection is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNEARBYSTATION: {
          if ("layout/fragment_near_by_station_0".equals(tag)) {
            return new FragmentNearByStationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_near_by_station is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCH: {
          if ("layout/fragment_search_0".equals(tag)) {
            return new FragmentSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCHHISTORY: {
          if ("layout/fragment_search_history_0".equals(tag)) {
            return new FragmentSearchHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search_history is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOLLECTEDLINE: {
          if ("layout/item_collected_line_0".equals(tag)) {
            return new ItemCollectedLineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_collected_line is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNEARBYSTATION: {
          if ("layout/item_nearby_station_0".equals(tag)) {
            return new ItemNearbyStationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_nearby_station is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNEARBYSTATIONLINE: {
          if ("layout/item_nearby_station_line_0".equals(tag)) {
            return new ItemNearbyStationLineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_nearby_station_line is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSTATIONDETAIL: {
          if ("layout/item_station_detail_0".equals(tag)) {
            return new ItemStationDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_station_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSTATIONDETAILDOWN: {
          if ("layout/item_station_detail_down_0".equals(tag)) {
            return new ItemStationDetailDownBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_station_detail_down is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSTATIONDETAILUP: {
          if ("layout/item_station_detail_up_0".equals(tag)) {
            return new ItemStationDetailUpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_station_detail_up is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTVLINENAME: {
          if ("layout/layout_tv_line_name_0".equals(tag)) {
            return new LayoutTvLineNameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_tv_line_name is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHCARNORESULTLISTITEM: {
          if ("layout/search_carno_result_list_item_0".equals(tag)) {
            return new SearchCarnoResultListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_carno_result_list_item is invalid. Received: " + tag);
        }
      }
    }
    // The method also ends here when a found constant matches no case, which cannot happen while
    // the constants and cases stay in step.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null at once, before any lookup, so views[0] below is never
    // read out of range.
    if(views == null || views.length == 0) {
      return null;
    }
    // Only the first view's tag is checked, and only for layouts this mapper knows. No branch
    // builds a binding from several root views, so once the tag check passes the method returns
    // null.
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
  public int getLayoutId(String tag) {
    // A null tag returns 0, the same value as an unknown tag. Callers therefore treat 0 as "no
    // layout".
    if (tag == null) {
      return 0;
    }
    // The HashMap gives null for any string it does not hold. The conditional turns that into 0
    // before unboxing, which keeps the null from causing a NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id that is not present. An id outside 0 to 5, for
    // example 6, therefore yields null and not an exception.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The list holds the three other mappers in a fixed order: the library base adapters, the
    // adapter library's mapper, and the common module's mapper. A new list is built on each call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.fenvolin.common.DataBinderMapperImpl());
    return result;
  }

  /**
   * The holder keeps ids in step with variable names. It is a nested class, so by Java class
   * loading rules its table is built only when convertBrIdToString first reads it.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(6);

    static {
      // Id 0 maps to "_all", the first entry of this table. Ids 1 to 5 follow in alphabetical
      // order of the names.
      sKeys.put(0, "_all");
      sKeys.put(1, "emptyModel");
      sKeys.put(2, "item");
      sKeys.put(3, "line");
      sKeys.put(4, "searchViewModel");
      sKeys.put(5, "vm");
    }
  }

  /**
   * The holder is the inverse of the tag checks in getDataBinder: it maps each tag string back to
   * its R.layout id. As a nested class it is loaded only when getLayoutId first touches sKeys.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(20);

    static {
      // Each key must match exactly the string compared in the matching getDataBinder branch. If
      // they drift apart, getLayoutId returns an id that getDataBinder then rejects with an
      // IllegalArgumentException.
      sKeys.put("layout/activity_line_collection_0", R.layout.activity_line_collection);
      sKeys.put("layout/activity_line_detail_0", R.layout.activity_line_detail);
      sKeys.put("layout/activity_line_map_detail_0", R.layout.activity_line_map_detail);
      sKeys.put("layout/activity_near_by_station_0", R.layout.activity_near_by_station);
      sKeys.put("layout/activity_search_car_no_0", R.layout.activity_search_car_no);
      sKeys.put("layout/activity_station_detail_0", R.layout.activity_station_detail);
      sKeys.put("layout/common_empty_data_view_0", R.layout.common_empty_data_view);
      sKeys.put("layout/fragment_bus_routers_0", R.layout.fragment_bus_routers);
      sKeys.put("layout/fragment_line_collection_0", R.layout.fragment_line_collection);
      sKeys.put("layout/fragment_near_by_station_0", R.layout.fragment_near_by_station);
      sKeys.put("layout/fragment_search_0", R.layout.fragment_search);
      sKeys.put("layout/fragment_search_history_0", R.layout.fragment_search_history);
      sKeys.put("layout/item_collected_line_0", R.layout.item_collected_line);
      sKeys.put("layout/item_nearby_station_0", R.layout.item_nearby_station);
      sKeys.put("layout/item_nearby_station_line_0", R.layout.item_nearby_station_line);
      sKeys.put("layout/item_station_detail_0", R.layout.item_station_detail);
      sKeys.put("layout/item_station_detail_down_0", R.layout.item_station_detail_down);
      sKeys.put("layout/item_station_detail_up_0", R.layout.item_station_detail_up);
      sKeys.put("layout/layout_tv_line_name_0", R.layout.layout_tv_line_name);
      // This twentieth entry fills the table to the capacity given above. A layout id found
      // through any key here also appears in INTERNAL_LAYOUT_ID_LOOKUP, so it leads to a switch
      // branch.
      sKeys.put("layout/search_carno_result_list_item_0", R.layout.search_carno_result_list_item);
    }
  }
}
