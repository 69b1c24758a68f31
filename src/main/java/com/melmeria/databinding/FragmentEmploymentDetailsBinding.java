/*
 * Declares the abstract binding for a fragment layout with six text inputs, a back arrow, a submit
 * button and a progress bar. Its final fields hold the views a subclass constructor passes in, and
 * mViewModel holds the LoanApplyModel that the subclass's setViewModel supplies. The static
 * inflate and bind methods are the entry points: every inflate variant ends in inflateInternal
 * with R.layout.fragment_employment_details, and every bind variant ends in the base bind with
 * that layout. Callers therefore get a concrete binding without naming the subclass.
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

public abstract class FragmentEmploymentDetailsBinding extends ViewDataBinding {
  @NonNull
  public final TextInputLayout ProfessionInputLayout;

  @NonNull
  public final ImageView backArrow;

  @NonNull
  public final MaterialButton btnSubmit;

  @NonNull
  public final TextInputEditText cityEditText;

  @NonNull
  public final TextInputLayout cityInputLayout;

  @NonNull
  public final TextInputEditText companyNameEditText;

  @NonNull
  public final TextInputLayout companyNameInputLayout;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final TextInputEditText designationEditText;

  @NonNull
  public final TextInputLayout designationInputLayout;

  @NonNull
  public final TextInputEditText monthlyIncomeEditText;

  @NonNull
  public final TextInputLayout monthlyIncomeInputLayout;

  @NonNull
  public final ConstraintLayout parent;

  @NonNull
  public final TextInputEditText professionEditText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextInputEditText stateEditText;

  @NonNull
  public final TextInputLayout stateInputLayout;

  @Bindable
  protected LoanApplyModel mViewModel;

  protected FragmentEmploymentDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputLayout ProfessionInputLayout, ImageView backArrow, MaterialButton btnSubmit,
      TextInputEditText cityEditText, TextInputLayout cityInputLayout,
      TextInputEditText companyNameEditText, TextInputLayout companyNameInputLayout,
      LinearLayout contentContainer, TextInputEditText designationEditText,
      TextInputLayout designationInputLayout, TextInputEditText monthlyIncomeEditText,
      TextInputLayout monthlyIncomeInputLayout, ConstraintLayout parent,
      TextInputEditText professionEditText, ProgressBar progressBar, TextInputEditText stateEditText,
      TextInputLayout stateInputLayout) {
    // The local field count tells the base class how many observable fields the subclass will
    // register. The view fields are then set once here and never reassigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.ProfessionInputLayout = ProfessionInputLayout;
    this.backArrow = backArrow;
    this.btnSubmit = btnSubmit;
    this.cityEditText = cityEditText;
    this.cityInputLayout = cityInputLayout;
    this.companyNameEditText = companyNameEditText;
    this.companyNameInputLayout = companyNameInputLayout;
    this.contentContainer = contentContainer;
    this.designationEditText = designationEditText;
    this.designationInputLayout = designationInputLayout;
    this.monthlyIncomeEditText = monthlyIncomeEditText;
    this.monthlyIncomeInputLayout = monthlyIncomeInputLayout;
    this.parent = parent;
    this.professionEditText = professionEditText;
    this.progressBar = progressBar;
    this.stateEditText = stateEditText;
    this.stateInputLayout = stateInputLayout;
  }

  /**
   * Implemented by the subclass, which also marks the binding dirty and requests a rebind so the
   * views pick up the new model's values.
   */
  public abstract void setViewModel(@Nullable LoanApplyModel viewModel);

  @Nullable
  public LoanApplyModel getViewModel() {
    // Returns null until a model is set, or after null has been set.
    return mViewModel;
  }

  @NonNull
  public static FragmentEmploymentDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component. With attachToRoot false, the inflated tree is returned
    // without being added to root, while root still supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEmploymentDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and returns its binding. The result is typed by the type argument, so
    // the layout must map to this class.
    return ViewDataBinding.<FragmentEmploymentDetailsBinding>inflateInternal(inflater, R.layout.fragment_employment_details, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEmploymentDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEmploymentDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root view gets no layout params from a container and the
    // caller must attach it.
    return ViewDataBinding.<FragmentEmploymentDetailsBinding>inflateInternal(inflater, R.layout.fragment_employment_details, null, false, component);
  }

  @NonNull
  public static FragmentEmploymentDetailsBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEmploymentDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind returns the general binding type, hence the cast; the view must be the root of
    // fragment_employment_details for the cast to hold.
    return (FragmentEmploymentDetailsBinding)bind(component, view, R.layout.fragment_employment_details);
  }
}
