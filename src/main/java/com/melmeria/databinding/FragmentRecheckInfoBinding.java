/*
 * Declares the fragment_recheck_info binding. It holds final handles for the back arrow, the text
 * fields and their input layouts, two check boxes, a text view and the continue button, plus a
 * bindable LoanApplyModel. The concrete subclass passes the views to the constructor in
 * alphabetical field order. The static factories add DataBindingUtil's default component where
 * none is given and forward to the component overloads, which pass R.layout.fragment_recheck_info
 * to ViewDataBinding.
 */
package com.melmeria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.melmeria.R;
import com.melmeria.loanapply.LoanApplyModel;

/**
 * Holds the fragment_recheck_info views and the loan view model.
 */
public abstract class FragmentRecheckInfoBinding extends ViewDataBinding {
  /**
   * Handles are public and final. Callers work on these views directly, and the references never
   * change after construction.
   */
  @NonNull
  public final TextInputEditText aadhaarEditText;

  /**
   * Filled from the view registered as R.id.aadhaarEditTextEmail, which the subclass places at
   * slot 5, between emailInputLayout and mobileInputLayout.
   */
  @NonNull
  public final TextInputEditText aadhaarEditTextEmail;

  @NonNull
  public final TextInputLayout aadhaarInputLayout;

  @NonNull
  public final ImageView backArrow;

  @NonNull
  public final MaterialButton btnContinue;

  @NonNull
  public final TextInputEditText dobEditText;

  @NonNull
  public final TextInputLayout dobInputLayout;

  @NonNull
  public final TextInputLayout emailInputLayout;

  /**
   * Filled from the view registered as R.id.genderEditTextEmail at slot 15, next to
   * genderInputLayout at slot 14.
   */
  @NonNull
  public final TextInputEditText genderEditTextEmail;

  @NonNull
  public final TextInputLayout genderInputLayout;

  @NonNull
  public final TextInputEditText mobileEditText;

  @NonNull
  public final TextInputLayout mobileInputLayout;

  @NonNull
  public final CheckBox myCustomCheckbox;

  @NonNull
  public final CheckBox myCustomCheckboxTerm;

  @NonNull
  public final TextInputEditText nameEditText;

  @NonNull
  public final TextInputLayout nameInputLayout;

  @NonNull
  public final TextInputEditText panEditText;

  @NonNull
  public final TextInputLayout panInputLayout;

  @NonNull
  public final TextView textRead;

  /**
   * Stays null until setViewModel runs. getViewModel returns it unchanged.
   */
  @Bindable
  protected LoanApplyModel mViewModel;

  protected FragmentRecheckInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputEditText aadhaarEditText,
      TextInputEditText aadhaarEditTextEmail,
      TextInputLayout aadhaarInputLayout,
      ImageView backArrow,
      MaterialButton btnContinue,
      TextInputEditText dobEditText,
      TextInputLayout dobInputLayout,
      TextInputLayout emailInputLayout,
      TextInputEditText genderEditTextEmail,
      TextInputLayout genderInputLayout,
      TextInputEditText mobileEditText,
      TextInputLayout mobileInputLayout,
      CheckBox myCustomCheckbox,
      CheckBox myCustomCheckboxTerm,
      TextInputEditText nameEditText,
      TextInputLayout nameInputLayout,
      TextInputEditText panEditText,
      TextInputLayout panInputLayout,
      TextView textRead) {
    // Passes the local field count on. The subclass gives 0, so no observable fields are tracked.
    super(_bindingComponent, _root, _localFieldCount);
    this.aadhaarEditText = aadhaarEditText;
    this.aadhaarEditTextEmail = aadhaarEditTextEmail;
    this.aadhaarInputLayout = aadhaarInputLayout;
    this.backArrow = backArrow;
    this.btnContinue = btnContinue;
    this.dobEditText = dobEditText;
    this.dobInputLayout = dobInputLayout;
    this.emailInputLayout = emailInputLayout;
    this.genderEditTextEmail = genderEditTextEmail;
    this.genderInputLayout = genderInputLayout;
    this.mobileEditText = mobileEditText;
    this.mobileInputLayout = mobileInputLayout;
    this.myCustomCheckbox = myCustomCheckbox;
    this.myCustomCheckboxTerm = myCustomCheckboxTerm;
    this.nameEditText = nameEditText;
    this.nameInputLayout = nameInputLayout;
    this.panEditText = panEditText;
    this.panInputLayout = panInputLayout;
    this.textRead = textRead;
  }

  /**
   * Implemented by the subclass, which stores the model without triggering a rebind.
   */
  public abstract void setViewModel(@Nullable LoanApplyModel viewModel);

  @Nullable
  public LoanApplyModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentRecheckInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and forwards to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRecheckInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout ID picks what is inflated and bound. The parent and attach flag pass through
    // unchanged.
    return ViewDataBinding.<FragmentRecheckInfoBinding>inflateInternal(inflater, R.layout.fragment_recheck_info, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRecheckInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards to the two-argument overload with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRecheckInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false return the tree unattached to any container.
    return ViewDataBinding.<FragmentRecheckInfoBinding>inflateInternal(inflater, R.layout.fragment_recheck_info, null, false, component);
  }

  @NonNull
  public static FragmentRecheckInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRecheckInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view tree that already exists. It must come from fragment_recheck_info for the cast
    // to succeed.
    return (FragmentRecheckInfoBinding)bind(component, view, R.layout.fragment_recheck_info);
  }
}
