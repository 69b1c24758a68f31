/*
 * Declares the typed view handles and the bindable view model for the fragment_login layout, along
 * with the static factories that create an instance. Each inflate and bind overload without a
 * component fills in DataBindingUtil's default component. It then delegates to the overload that
 * takes one, which hands R.layout.fragment_login to ViewDataBinding. The concrete subclass
 * supplies setViewModel and the constructor arguments.
 */
package com.melmeria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.melmeria.R;
import com.melmeria.login.LoginViewModel;

/**
 * Holds the fragment_login views and the login view model.
 */
public abstract class FragmentLoginBinding extends ViewDataBinding {
  /**
   * Each view field is final and set once in the constructor from the subclass's slot array. It
   * keeps pointing at the same view for the whole life of the binding.
   */
  @NonNull
  public final MaterialButton btnGetOtp;

  @NonNull
  public final TextInputEditText editTextEmail;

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
  public final LinearLayout parent;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Written by the subclass's setViewModel and read back by getViewModel. It stays null until a
   * model is given.
   */
  @Bindable
  protected LoginViewModel mViewModel;

  protected FragmentLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnGetOtp,
      TextInputEditText editTextEmail,
      TextInputLayout emailInputLayout,
      TextInputEditText mobileEditText,
      TextInputLayout mobileInputLayout,
      TextInputEditText nameEditText,
      TextInputLayout nameInputLayout,
      LinearLayout parent,
      ProgressBar progressBar) {
    // Passes the local field count on to ViewDataBinding. The login subclass passes 0, so no
    // observable fields are tracked.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnGetOtp = btnGetOtp;
    this.editTextEmail = editTextEmail;
    this.emailInputLayout = emailInputLayout;
    this.mobileEditText = mobileEditText;
    this.mobileInputLayout = mobileInputLayout;
    this.nameEditText = nameEditText;
    this.nameInputLayout = nameInputLayout;
    this.parent = parent;
    this.progressBar = progressBar;
  }

  public abstract void setViewModel(@Nullable LoginViewModel viewModel);

  @Nullable
  public LoginViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component and forwards to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout ID chosen here decides what is inflated and bound. The root and attachToRoot
    // values are passed on unchanged.
    return ViewDataBinding.<FragmentLoginBinding>inflateInternal(inflater, R.layout.fragment_login, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and forwards to the two-argument overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the inflated tree is returned without being attached to
    // any container.
    return ViewDataBinding.<FragmentLoginBinding>inflateInternal(inflater, R.layout.fragment_login, null, false, component);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds to a view tree that already exists instead of inflating one. The view must come from
    // fragment_login for the cast to this type to hold.
    return (FragmentLoginBinding)bind(component, view, R.layout.fragment_login);
  }
}
