/*
 * Abstract binding for o_kyc_fragment. It holds the three views that have ids, plus the bindable
 * OKycViewModel. DataBinderMapperImpl builds OKycFragmentBindingImpl for a root whose tag matches.
 * The static inflate methods end in ViewDataBinding.inflateInternal, and the bind methods end in
 * the mapper lookup, both for R.layout.o_kyc_fragment.
 */
package com.torvenor.kyc_offline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.torvenor.kyc_offline.R;
import com.torvenor.kyc_offline.viewmodel.OKycViewModel;

/**
 * Holds the offline eKYC screen: the UIDAI page underneath and the native screens over it.
 */
public abstract class OKycFragmentBinding extends ViewDataBinding {
  @NonNull
  public final FragmentContainerView okycContainer;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final FragmentContainerView webViewContainer;

  /**
   * Read through getViewModel; only the subclass's setViewModel writes it.
   */
  @Bindable
  protected OKycViewModel mViewModel;

  protected OKycFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentContainerView okycContainer,
      RelativeLayout topLayout,
      FragmentContainerView webViewContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.okycContainer = okycContainer;
    this.topLayout = topLayout;
    this.webViewContainer = webViewContainer;
  }

  /**
   * Implemented by OKycFragmentBindingImpl, which stores the model without triggering a rebind.
   */
  public abstract void setViewModel(@Nullable OKycViewModel viewModel);

  @Nullable
  public OKycViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static OKycFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component set through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OKycFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<OKycFragmentBinding>inflateInternal(inflater, R.layout.o_kyc_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static OKycFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OKycFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller adds the root view itself.
    return ViewDataBinding.<OKycFragmentBinding>inflateInternal(inflater, R.layout.o_kyc_fragment, null, false, component);
  }

  @NonNull
  public static OKycFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OKycFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an o_kyc_fragment layout and carry its layout tag; the cast
    // relies on the mapper returning this module's binding.
    return (OKycFragmentBinding)bind(component, view, R.layout.o_kyc_fragment);
  }
}
