/*
 * Holds typed references to every view in the fragment_otp layout, plus one bindable
 * LoginViewModel slot, and offers static factories that either inflate that layout or wrap a view
 * that is already inflated. Each inflate and bind overload without a component argument fetches
 * DataBindingUtil.getDefaultComponent() and forwards to its deprecated counterpart, which passes
 * the layout id to ViewDataBinding. The concrete binding those calls return fills the final view
 * fields through the protected constructor, so each field is set once and never reassigned.
 * Setting the view model is left to the subclass.
 */
package com.melmeria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.melmeria.login.LoginViewModel;

public abstract class FragmentOtpBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnVerifyOtp;

  @NonNull
  public final TextView didnot;

  @NonNull
  public final ImageView imageLogo;

  @NonNull
  public final LinearLayout linearOtp;

  @NonNull
  public final LinearLayout linearSend;

  @NonNull
  public final TextView needHelp;

  /**
   * Code entry is split across four separate EditText fields, otpDigit1 to otpDigit4, and no
   * member here joins their text into one value.
   */
  @NonNull
  public final EditText otpDigit1;

  @NonNull
  public final EditText otpDigit2;

  @NonNull
  public final EditText otpDigit3;

  @NonNull
  public final EditText otpDigit4;

  /**
   * This is the ConstraintLayout with the id parent inside the layout, not the binding's root
   * view; getRoot() returns the outer view.
   */
  @NonNull
  public final ConstraintLayout parent;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView resendOtp;

  @NonNull
  public final TextView textEmail;

  @NonNull
  public final TextView textSend;

  @NonNull
  public final TextView textSign;

  /**
   * Backing field for getViewModel. In the shown code it is written only by the subclass's
   * setViewModel, so it stays null until that method is called.
   */
  @Bindable
  protected LoginViewModel mViewModel;

  /**
   * Each view argument is stored as is in the field of the same name, so callers must pass the
   * views in exactly the listed order.
   */
  protected FragmentOtpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnVerifyOtp, TextView didnot, ImageView imageLogo, LinearLayout linearOtp,
      LinearLayout linearSend, TextView needHelp, EditText otpDigit1, EditText otpDigit2,
      EditText otpDigit3, EditText otpDigit4, ConstraintLayout parent, ProgressBar progressBar,
      TextView resendOtp, TextView textEmail, TextView textSend, TextView textSign) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnVerifyOtp = btnVerifyOtp;
    this.didnot = didnot;
    this.imageLogo = imageLogo;
    this.linearOtp = linearOtp;
    this.linearSend = linearSend;
    this.needHelp = needHelp;
    this.otpDigit1 = otpDigit1;
    this.otpDigit2 = otpDigit2;
    this.otpDigit3 = otpDigit3;
    this.otpDigit4 = otpDigit4;
    this.parent = parent;
    this.progressBar = progressBar;
    this.resendOtp = resendOtp;
    this.textEmail = textEmail;
    this.textSend = textSend;
    this.textSign = textSign;
  }

  public abstract void setViewModel(@Nullable LoginViewModel viewModel);

  @Nullable
  public LoginViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id decides which binding is created, and the explicit type argument lets
    // inflateInternal return this abstract type.
    return ViewDataBinding.<FragmentOtpBinding>inflateInternal(inflater, R.layout.fragment_otp, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOtpBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the view is not attached and gets no layout parameters from a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentOtpBinding>inflateInternal(inflater, R.layout.fragment_otp, null, false, component);
  }

  @NonNull
  public static FragmentOtpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentOtpBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the given view was inflated from fragment_otp.
    return (FragmentOtpBinding)bind(component, view, R.layout.fragment_otp);
  }
}
