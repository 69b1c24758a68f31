/*
 * Creates the binding for fragment_term_and_condition and exposes its six id-bearing views as
 * final fields, plus a ProfileViewModel slot. The constructor stores the views once. The model is
 * set only through the abstract setViewModel, which the concrete subclass implements, and is read
 * back with getViewModel. Inflation and binding go through ViewDataBinding with
 * R.layout.fragment_term_and_condition, using DataBindingUtil's default component unless a
 * deprecated overload is given one.
 */
package com.melmeria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melmeria.R;
import com.melmeria.profile.ProfileViewModel;

/**
 * Holds the fragment_term_and_condition views.
 */
public abstract class FragmentTermAndConditionBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final FrameLayout parent;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout relativeTermAndCondition;

  @NonNull
  public final TextView termAndConditionText;

  @NonNull
  public final WebView webView;

  @Bindable
  protected ProfileViewModel mViewModel;

  /**
   * Parameter order is fixed here and differs from the order of the mapped view slots, so the
   * subclass must pass each view in this order.
   */
  protected FragmentTermAndConditionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack,
      FrameLayout parent,
      ProgressBar progressBar,
      RelativeLayout relativeTermAndCondition,
      TextView termAndConditionText,
      WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.parent = parent;
    this.progressBar = progressBar;
    this.relativeTermAndCondition = relativeTermAndCondition;
    this.termAndConditionText = termAndConditionText;
    this.webView = webView;
  }

  /**
   * Implemented by the concrete binding; setVariable also routes to it.
   */
  public abstract void setViewModel(@Nullable ProfileViewModel viewModel);

  @Nullable
  public ProfileViewModel getViewModel() {
    // Returns whatever the last setViewModel stored, or null if none was set.
    return mViewModel;
  }

  @NonNull
  public static FragmentTermAndConditionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTermAndConditionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the tree to root; false only uses a non-null root for layout params.
    return ViewDataBinding.<FragmentTermAndConditionBinding>inflateInternal(inflater, R.layout.fragment_term_and_condition, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTermAndConditionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTermAndConditionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentTermAndConditionBinding>inflateInternal(inflater, R.layout.fragment_term_and_condition, null, false, component);
  }

  @NonNull
  public static FragmentTermAndConditionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTermAndConditionBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a tree already inflated from this layout, so the six view fields point into that tree.
    return (FragmentTermAndConditionBinding)bind(component, view, R.layout.fragment_term_and_condition);
  }
}
