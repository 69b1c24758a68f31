/*
 * Gives typed references to the congratulation page's animation view and continue button, with
 * static factories that inflate the layout or wrap an existing tree. The plain overloads fill in
 * DataBindingUtil's default component and delegate to deprecated twins that pass the layout id to
 * ViewDataBinding.
 */
package com.melmeria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.melmeria.R;

/**
 * Holds the fragment_congratulation_page views.
 */
public abstract class FragmentCongratulationPageBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final MaterialButton btnContinue;

  /**
   * Both views must belong to the tree rooted at _root; they are final and set once.
   */
  protected FragmentCongratulationPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView animationView,
      MaterialButton btnContinue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animationView = animationView;
    this.btnContinue = btnContinue;
  }

  @NonNull
  public static FragmentCongratulationPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCongratulationPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree is added to root; with false, root is used only to size the
    // new views.
    return ViewDataBinding.<FragmentCongratulationPageBinding>inflateInternal(inflater, R.layout.fragment_congratulation_page, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCongratulationPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCongratulationPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent, so the tree is standalone and the caller decides where to
    // attach it.
    return ViewDataBinding.<FragmentCongratulationPageBinding>inflateInternal(inflater, R.layout.fragment_congratulation_page, null, false, component);
  }

  @NonNull
  public static FragmentCongratulationPageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCongratulationPageBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated fragment_congratulation_page tree.
    return (FragmentCongratulationPageBinding)bind(component, view, R.layout.fragment_congratulation_page);
  }
}
