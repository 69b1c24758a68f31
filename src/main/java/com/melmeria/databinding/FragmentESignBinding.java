/*
 * Gives typed, final references to the e-sign screen's Aadhaar card, link text, logo, back arrow,
 * continue button and top container, plus a bindable LoanApplyModel. Static factories inflate the
 * layout or wrap an existing tree. The plain overloads supply DataBindingUtil's default component
 * and delegate to deprecated twins that pass the layout id to ViewDataBinding. The view model is
 * written through the abstract setViewModel and read through getViewModel.
 */
package com.melmeria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.melmeria.R;
import com.melmeria.loanapply.LoanApplyModel;

/**
 * Holds the fragment_e_sign views and the loan view model.
 */
public abstract class FragmentESignBinding extends ViewDataBinding {
  @NonNull
  public final CardView aadhaarCard;

  @NonNull
  public final TextView aadhaarLinkText;

  @NonNull
  public final ImageView aadhaarLogo;

  @NonNull
  public final ImageView backArrow;

  @NonNull
  public final MaterialButton continueButton;

  @NonNull
  public final LinearLayout linerTop;

  /**
   * Null until assigned; it is protected so the concrete binding's setViewModel can write it.
   */
  @Bindable
  protected LoanApplyModel mViewModel;

  /**
   * All views must come from the tree rooted at _root, and each field is final and set only here.
   */
  protected FragmentESignBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView aadhaarCard,
      TextView aadhaarLinkText,
      ImageView aadhaarLogo,
      ImageView backArrow,
      MaterialButton continueButton,
      LinearLayout linerTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aadhaarCard = aadhaarCard;
    this.aadhaarLinkText = aadhaarLinkText;
    this.aadhaarLogo = aadhaarLogo;
    this.backArrow = backArrow;
    this.continueButton = continueButton;
    this.linerTop = linerTop;
  }

  /**
   * The concrete binding supplies the body; callers use it to attach or replace the model, and the
   * annotation permits null.
   */
  public abstract void setViewModel(@Nullable LoanApplyModel viewModel);

  @Nullable
  public LoanApplyModel getViewModel() {
    // May return null when no model has been set.
    return mViewModel;
  }

  @NonNull
  public static FragmentESignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentESignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree is added to root; with false, root is used only for layout
    // params.
    return ViewDataBinding.<FragmentESignBinding>inflateInternal(inflater, R.layout.fragment_e_sign, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentESignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentESignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated without a parent and left unattached.
    return ViewDataBinding.<FragmentESignBinding>inflateInternal(inflater, R.layout.fragment_e_sign, null, false, component);
  }

  @NonNull
  public static FragmentESignBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentESignBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated fragment_e_sign tree, because the cast relies on
    // that layout id.
    return (FragmentESignBinding)bind(component, view, R.layout.fragment_e_sign);
  }
}
