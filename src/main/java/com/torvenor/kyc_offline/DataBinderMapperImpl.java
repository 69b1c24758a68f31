/*
 * Binds the layouts o_kyc_fragment and share_code_screens. getDataBinder turns an R.layout id into
 * a local constant and checks the root view's tag before it builds the binding. getLayoutId goes
 * the other way, from tag to R.layout id. convertBrIdToString names variable ids 0 and 4, and the
 * base adapters mapper is listed as a dependency.
 */
package com.torvenor.kyc_offline;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torvenor.kyc_offline.databinding.OKycFragmentBindingImpl;
import com.torvenor.kyc_offline.databinding.ShareCodeScreensBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps the offline eKYC module's data-binding layouts to their binding classes.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local constants start at 1 because SparseIntArray.get returns 0 for an unknown layout id,
   * which getDataBinder treats as a layout it does not bind.
   */
  private static final int LAYOUT_OKYCFRAGMENT = 1;

  private static final int LAYOUT_SHARECODESCREENS = 2;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.o_kyc_fragment, LAYOUT_OKYCFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.share_code_screens, LAYOUT_SHARECODESCREENS);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.o_kyc_fragment yields 1, while a layout from another module yields 0
    // and falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // A view without a tag cannot be matched to a layout version, so this fails at once
        // instead of returning null.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_OKYCFRAGMENT: {
          // Only the tag ending in _0 is accepted; any other tag for this layout throws.
          if ("layout/o_kyc_fragment_0".equals(tag)) {
            return new OKycFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for o_kyc_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SHARECODESCREENS: {
          if ("layout/share_code_screens_0".equals(tag)) {
            return new ShareCodeScreensBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for share_code_screens is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Neither layout is bound as several root views, so this variant always returns null.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unknown tags give 0, as a null tag does above.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(4, "viewModel");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/o_kyc_fragment_0", R.layout.o_kyc_fragment);
      sKeys.put("layout/share_code_screens_0", R.layout.share_code_screens);
    }
  }
}
