/*
 * Resolves an inflated view to its binding object in two steps. INTERNAL_LAYOUT_ID_LOOKUP turns a
 * layout resource id into a local number from 1 to 8, and the switch then checks the root view's
 * tag and builds the matching binding class. getLayoutId and convertBrIdToString answer the
 * reverse questions from two lazily built tables, and collectDependencies adds the base adapters
 * mapper. Adding a layout needs a new constant, a lookup entry, a switch case and a tag entry, all
 * kept consistent.
 */
package com.torvenor.digioupi;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.PennyDropAppBinding;
import app.databinding.PennyDropBindingImpl;
import app.databinding.PennyDropLoaderBindingImpl;
import app.databinding.PennyDropStatusBindingImpl;
import app.databinding.UpiLoaderBindingImpl;
import app.databinding.UpiMandateBinding;
import app.databinding.UpiScreenAppBinding;
import app.databinding.UpiStatusBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps this module's data-binding layouts to their binding classes.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, and 0 has to
   * mean "not one of these layouts".
   */
  private static final int LAYOUT_TORVENORUPILAYOUT = 1;

  private static final int LAYOUT_TORVENORSTATUSLAYOUT = 2;

  private static final int LAYOUT_TORVENORLOADER = 3;

  private static final int LAYOUT_UPIITEMS = 4;

  private static final int LAYOUT_TORVENORPENNYDROPLAYOUT = 5;

  private static final int LAYOUT_TORVENORPENNYDROPSTATUS = 6;

  private static final int LAYOUT_TORVENORPENYDROPLOADER = 7;

  private static final int LAYOUT_PENNYDROPITEMS = 8;

  /**
   * Sized for the eight layouts and filled once by the static block when the class loads.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(8);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.torvenor_upi_layout, LAYOUT_TORVENORUPILAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.torvenor_status_layout, LAYOUT_TORVENORSTATUSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.torvenor_loader, LAYOUT_TORVENORLOADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.upi_items, LAYOUT_UPIITEMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.torvenor_penny_drop_layout, LAYOUT_TORVENORPENNYDROPLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.torvenor_penny_drop_status, LAYOUT_TORVENORPENNYDROPSTATUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.torvenor_penydrop_loader, LAYOUT_TORVENORPENYDROPLOADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pennydrop_items, LAYOUT_PENNYDROPITEMS);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Zero means the layout is not one of these, so the method returns null instead of throwing.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // Every root must carry its layout tag; without one the view cannot be checked, so the call
      // fails at once.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each layout accepts only its _0 tag, and any other tag throws with the received value in
      // the message. For R.layout.upi_items the lookup gives 4, and the tag "layout/upi_items_0"
      // yields UpiScreenAppBinding.
      switch(localizedLayoutId) {
        case  LAYOUT_TORVENORUPILAYOUT: {
          if ("layout/torvenor_upi_layout_0".equals(tag)) {
            return new UpiMandateBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for torvenor_upi_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_TORVENORSTATUSLAYOUT: {
          if ("layout/torvenor_status_layout_0".equals(tag)) {
            return new UpiStatusBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for torvenor_status_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_TORVENORLOADER: {
          if ("layout/torvenor_loader_0".equals(tag)) {
            return new UpiLoaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for torvenor_loader is invalid. Received: " + tag);
        }
        case  LAYOUT_UPIITEMS: {
          if ("layout/upi_items_0".equals(tag)) {
            return new UpiScreenAppBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for upi_items is invalid. Received: " + tag);
        }
        case  LAYOUT_TORVENORPENNYDROPLAYOUT: {
          if ("layout/torvenor_penny_drop_layout_0".equals(tag)) {
            return new PennyDropBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for torvenor_penny_drop_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_TORVENORPENNYDROPSTATUS: {
          if ("layout/torvenor_penny_drop_status_0".equals(tag)) {
            return new PennyDropStatusBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for torvenor_penny_drop_status is invalid. Received: " + tag);
        }
        case  LAYOUT_TORVENORPENYDROPLOADER: {
          if ("layout/torvenor_penydrop_loader_0".equals(tag)) {
            return new PennyDropLoaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for torvenor_penydrop_loader is invalid. Received: " + tag);
        }
        case  LAYOUT_PENNYDROPITEMS: {
          if ("layout/pennydrop_items_0".equals(tag)) {
            return new PennyDropAppBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for pennydrop_items is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Views passed as an array, meaning one layout with several roots, are never bound here; the
    // result is always null.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and an unknown tag both give 0, which matches no layout.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // A BR id missing from the table, such as 1, gives null.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Builds a new one-element list on every call, holding the base adapters mapper.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * The nested holders keep each table's static block from running until that class is first used,
   * so callers that only bind views never build the tables.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      sKeys.put(0, "_all");
      sKeys.put(2, "app");
      sKeys.put(3, "upiData");
      sKeys.put(4, "viewModel");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * The reverse of the tag checks in getDataBinder: each expected tag maps back to its layout
     * resource id.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(8);

    static {
      sKeys.put("layout/torvenor_upi_layout_0", R.layout.torvenor_upi_layout);
      sKeys.put("layout/torvenor_status_layout_0", R.layout.torvenor_status_layout);
      sKeys.put("layout/torvenor_loader_0", R.layout.torvenor_loader);
      sKeys.put("layout/upi_items_0", R.layout.upi_items);
      sKeys.put("layout/torvenor_penny_drop_layout_0", R.layout.torvenor_penny_drop_layout);
      sKeys.put("layout/torvenor_penny_drop_status_0", R.layout.torvenor_penny_drop_status);
      sKeys.put("layout/torvenor_penydrop_loader_0", R.layout.torvenor_penydrop_loader);
      sKeys.put("layout/pennydrop_items_0", R.layout.pennydrop_items);
    }
  }
}
