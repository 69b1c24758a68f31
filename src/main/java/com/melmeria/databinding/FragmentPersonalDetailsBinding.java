/*
 * Holds typed references to the views in the fragment_personal_details layout, which pairs a
 * TextInputLayout with a TextInputEditText for each of name, aadhaar, pan, mobile, email and dob.
 * It also holds a back arrow, a continue button, a progress bar and containers. One bindable
 * LoanApplyModel slot is exposed through getViewModel, while its setter is left to a subclass.
 * Overloads without a component pick DataBindingUtil.getDefaultComponent() and forward to
 * deprecated variants that pass the layout id to ViewDataBinding.
 */
package com.melmeria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.melmeria.R;
import com.melmeria.loanapply.LoanApplyModel;

public abstract class FragmentPersonalDetailsBinding extends ViewDataBinding {
  /**
   * Each edit text is paired with the TextInputLayout that wraps it. In the Material library,
   * hints and error messages are shown by the layout, while the typed text is read from the edit
   * text.
   */
  @NonNull
  public final TextInputEditText aadhaarEditText;

  @NonNull
  public final TextInputLayout aadhaarInputLayout;

  @NonNull
  public final ImageView backArrow;

  @NonNull
  public final MaterialButton btnContinue;

  @NonNull
  public final LinearLayout contentContainer;

  /**
   * dob gets a plain text input like the other fields, and nothing in this class restricts it to a
   * date format.
   */
  @NonNull
  public final TextInputEditText dobEditText;

  @NonNull
  public final TextInputLayout dobInputLayout;

  @NonNull
  public final TextInputEditText emailEditText;

  @NonNull
  public final TextInputLayout emailInputLayout;

  @NonNull
  public final TextInputEditText mobileEditText;

  @NonNull
  public final TextInputLayout mobileInputLayout;

  @NonNull
  public final TextInputEditText nameEditText;

  @NonNull
  public final TextInputLayout nameInputLayout;

  @NonNull
  public final TextInputEditText panEditText;

  @NonNull
  public final TextInputLayout panInputLayout;

  /**
   * This is the view with the id parent inside the layout, not the ViewGroup passed to inflate.
   */
  @NonNull
  public final ConstraintLayout parent;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Stays null until a subclass setter assigns it. getViewModel returns this field directly,
   * whatever was last assigned.
   */
  @Bindable
  protected LoanApplyModel mViewModel;

  /**
   * Every view argument is stored unchanged in the final field of the same name, so a subclass
   * must pass the views in exactly this argument order.
   */
  protected FragmentPersonalDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextInputEditText aadhaarEditText, TextInputLayout aadhaarInputLayout,
      ImageView backArrow, MaterialButton btnContinue, LinearLayout contentContainer,
      TextInputEditText dobEditText, TextInputLayout dobInputLayout,
      TextInputEditText emailEditText, TextInputLayout emailInputLayout,
      TextInputEditText mobileEditText, TextInputLayout mobileInputLayout,
      TextInputEditText nameEditText, TextInputLayout nameInputLayout,
      TextInputEditText panEditText, TextInputLayout panInputLayout, ConstraintLayout parent,
      ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aadhaarEditText = aadhaarEditText;
    this.aadhaarInputLayout = aadhaarInputLayout;
    this.backArrow = backArrow;
    this.btnContinue = btnContinue;
    this.contentContainer = contentContainer;
    this.dobEditText = dobEditText;
    this.dobInputLayout = dobInputLayout;
    this.emailEditText = emailEditText;
    this.emailInputLayout = emailInputLayout;
    this.mobileEditText = mobileEditText;
    this.mobileInputLayout = mobileInputLayout;
    this.nameEditText = nameEditText;
    this.nameInputLayout = nameInputLayout;
    this.panEditText = panEditText;
    this.panInputLayout = panInputLayout;
    this.parent = parent;
    this.progressBar = progressBar;
  }

  /**
   * Declared abstract so the concrete binding decides whether assigning the model also schedules a
   * rebind.
   */
  public abstract void setViewModel(@Nullable LoanApplyModel viewModel);

  @Nullable
  public LoanApplyModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentPersonalDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new view is added to root; with false it stays detached and root
    // only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPersonalDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // R.layout.fragment_personal_details selects which binding is created, and the explicit type
    // argument types the result.
    return ViewDataBinding.<FragmentPersonalDetailsBinding>inflateInternal(inflater, R.layout.fragment_personal_details, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPersonalDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the view is created detached and without layout parameters from a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPersonalDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument variant called with a null root and attachToRoot false.
    return ViewDataBinding.<FragmentPersonalDetailsBinding>inflateInternal(inflater, R.layout.fragment_personal_details, null, false, component);
  }

  @NonNull
  public static FragmentPersonalDetailsBinding bind(@NonNull View view) {
    // Wraps a view that already exists instead of inflating a new one, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPersonalDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects a view that was inflated from fragment_personal_details.
    return (FragmentPersonalDetailsBinding)bind(component, view, R.layout.fragment_personal_details);
  }
}
