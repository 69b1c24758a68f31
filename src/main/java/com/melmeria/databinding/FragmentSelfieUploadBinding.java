/*
 * Builds the binding for the fragment_selfie_upload layout from a LayoutInflater or from an
 * existing view. No view in the layout has an id, so there are no fields. The short overloads
 * supply DataBindingUtil.getDefaultComponent() and call the deprecated ones, which hand
 * R.layout.fragment_selfie_upload to ViewDataBinding's inflate and bind helpers.
 */
package com.melmeria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melmeria.R;

/**
 * Holds the fragment_selfie_upload layout, which has no views with ids.
 */
public abstract class FragmentSelfieUploadBinding extends ViewDataBinding {
  protected FragmentSelfieUploadBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentSelfieUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Equivalent to the deprecated overload with the default component; with attachToRoot false, a
    // non-null root only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSelfieUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSelfieUploadBinding>inflateInternal(inflater, R.layout.fragment_selfie_upload, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSelfieUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSelfieUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the inflated root is not attached anywhere and its layout
    // params stay unresolved.
    return ViewDataBinding.<FragmentSelfieUploadBinding>inflateInternal(inflater, R.layout.fragment_selfie_upload, null, false, component);
  }

  @NonNull
  public static FragmentSelfieUploadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSelfieUploadBinding bind(@NonNull View view, @Nullable Object component) {
    // Attaches to a tree already inflated from this layout rather than inflating a new one.
    return (FragmentSelfieUploadBinding)bind(component, view, R.layout.fragment_selfie_upload);
  }
}
