/*
 * Gives typed, final references to the home screen's nine mapped views, including the first-loan
 * button, the loan amount text, a RecyclerView and a progress bar, plus a bindable
 * ProfileViewModel. Static factories inflate the layout or wrap an existing tree. The plain
 * overloads supply DataBindingUtil's default component and delegate to deprecated twins that pass
 * the layout id to ViewDataBinding, which builds the concrete subclass. The view model is written
 * through the abstract setViewModel and read back through getViewModel.
 */
package com.melmeria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.melmeria.R;
import com.melmeria.profile.ProfileViewModel;

/**
 * Holds the fragment_home views and the profile view model that feeds them.
 */
public abstract class FragmentHomeBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton getFirstLoanBtn;

  @NonNull
  public final ImageView ivMoneyIllustration;

  @NonNull
  public final TextView loanAmount;

  @NonNull
  public final RecyclerView loanOurHappyRecyclerview;

  @NonNull
  public final TextView loanSubtext;

  @NonNull
  public final ImageView mascotContact;

  @NonNull
  public final ScrollView parent;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvRupeeSymbol;

  /**
   * Null until the concrete binding's setViewModel assigns it; it is protected so that subclass
   * can write it.
   */
  @Bindable
  protected ProfileViewModel mViewModel;

  /**
   * The parameters follow field-name order, not layout position, and each view must come from the
   * tree rooted at _root.
   */
  protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton getFirstLoanBtn,
      ImageView ivMoneyIllustration,
      TextView loanAmount,
      RecyclerView loanOurHappyRecyclerview,
      TextView loanSubtext,
      ImageView mascotContact,
      ScrollView parent,
      ProgressBar progressBar,
      TextView tvRupeeSymbol) {
    super(_bindingComponent, _root, _localFieldCount);
    this.getFirstLoanBtn = getFirstLoanBtn;
    this.ivMoneyIllustration = ivMoneyIllustration;
    this.loanAmount = loanAmount;
    this.loanOurHappyRecyclerview = loanOurHappyRecyclerview;
    this.loanSubtext = loanSubtext;
    this.mascotContact = mascotContact;
    this.parent = parent;
    this.progressBar = progressBar;
    this.tvRupeeSymbol = tvRupeeSymbol;
  }

  /**
   * The body comes from the concrete binding, and null is permitted by the annotation.
   */
  public abstract void setViewModel(@Nullable ProfileViewModel viewModel);

  @Nullable
  public ProfileViewModel getViewModel() {
    // Returns mViewModel as it stands, which is null if it was never assigned.
    return mViewModel;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree is added to root; with false, root is used only for layout
    // params.
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and no attach, so the caller places the returned root, for example as a
    // fragment's content view.
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, null, false, component);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated fragment_home tree for the cast to hold.
    return (FragmentHomeBinding)bind(component, view, R.layout.fragment_home);
  }
}
