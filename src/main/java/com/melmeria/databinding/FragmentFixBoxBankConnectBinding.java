/*
 * Declares the abstract binding for a fragment layout with a header bar, back arrow, texts, an
 * illustration, a button and a progress bar. Each view is a public final field set once by the
 * subclass constructor. mViewModel holds a LoanApplyModel that the abstract setViewModel supplies
 * and getViewModel returns. Callers get an instance through the static inflate and bind methods,
 * all of which resolve to R.layout.fragment_fix_box_bank_connect.
 */
package com.melmeria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.melmeria.R;
import com.melmeria.loanapply.LoanApplyModel;

public abstract class FragmentFixBoxBankConnectBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout appBarLayout;

  @NonNull
  public final ImageView backArrow;

  @NonNull
  public final TextView connectBankDescription;

  @NonNull
  public final TextView connectBankTitle;

  @NonNull
  public final ImageView illustrationImage;

  @NonNull
  public final TextView incomeVerificationSubtitle;

  @NonNull
  public final TextView linkBankTitle;

  @NonNull
  public final MaterialButton openPelravexButton;

  @NonNull
  public final ConstraintLayout parent;

  @NonNull
  public final ProgressBar progressBar;

  @Bindable
  protected LoanApplyModel mViewModel;

  protected FragmentFixBoxBankConnectBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout appBarLayout, ImageView backArrow,
      TextView connectBankDescription, TextView connectBankTitle, ImageView illustrationImage,
      TextView incomeVerificationSubtitle, TextView linkBankTitle, MaterialButton openPelravexButton,
      ConstraintLayout parent, ProgressBar progressBar) {
    // _localFieldCount is passed straight to the base class, which sizes its table of observed
    // fields from it. The views are then stored once and never reassigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.backArrow = backArrow;
    this.connectBankDescription = connectBankDescription;
    this.connectBankTitle = connectBankTitle;
    this.illustrationImage = illustrationImage;
    this.incomeVerificationSubtitle = incomeVerificationSubtitle;
    this.linkBankTitle = linkBankTitle;
    this.openPelravexButton = openPelravexButton;
    this.parent = parent;
    this.progressBar = progressBar;
  }

  /**
   * The subclass decides whether setting the model also marks the binding dirty and schedules a
   * rebind.
   */
  public abstract void setViewModel(@Nullable LoanApplyModel viewModel);

  @Nullable
  public LoanApplyModel getViewModel() {
    // Returns null until a model is set, or after null has been set.
    return mViewModel;
  }

  @NonNull
  public static FragmentFixBoxBankConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the component overload using the app-wide default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFixBoxBankConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout; with attachToRoot true, the view tree is added to root before the
    // binding is returned.
    return ViewDataBinding.<FragmentFixBoxBankConnectBinding>inflateInternal(inflater, R.layout.fragment_fix_box_bank_connect, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFixBoxBankConnectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFixBoxBankConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the caller must add the returned root view itself.
    return ViewDataBinding.<FragmentFixBoxBankConnectBinding>inflateInternal(inflater, R.layout.fragment_fix_box_bank_connect, null, false, component);
  }

  @NonNull
  public static FragmentFixBoxBankConnectBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFixBoxBankConnectBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only if the view is the root of fragment_fix_box_bank_connect.
    return (FragmentFixBoxBankConnectBinding)bind(component, view, R.layout.fragment_fix_box_bank_connect);
  }
}
