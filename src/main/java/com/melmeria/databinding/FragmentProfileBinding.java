/*
 * Declares the binding type for the fragment_profile layout: public final references to its image
 * views, layouts and text views, plus a bindable ProfileViewModel slot whose setter is left to a
 * subclass. Callers get an instance either by inflating the layout through the inflate overloads
 * or by wrapping an already inflated view with bind. The overloads without a component argument
 * fall back to DataBindingUtil.getDefaultComponent(). The constructor is protected, so instances
 * come from these factories rather than from direct construction.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.melmeria.R;
import com.melmeria.profile.ProfileViewModel;

/**
 * Abstract because setViewModel is left to a concrete subclass.
 */
public abstract class FragmentProfileBinding extends androidx.databinding.ViewDataBinding {
  /**
   * Each view field is final and non-null, assigned once by the constructor from the inflated
   * layout.
   */
  @NonNull
  public final ImageView backArrow;

  @NonNull
  public final ImageView iconAboutUs;

  @NonNull
  public final ImageView iconEmail;

  @NonNull
  public final ImageView iconLogout;

  @NonNull
  public final ImageView iconPhone;

  @NonNull
  public final ImageView iconPrivacy;

  @NonNull
  public final ImageView iconTerm;

  @NonNull
  public final LinearLayout itemAboutUsContainer;

  @NonNull
  public final LinearLayout itemCallUs;

  @NonNull
  public final LinearLayout itemLogoutContainer;

  @NonNull
  public final LinearLayout itemPrivacyPolicy;

  @NonNull
  public final LinearLayout itemSendEmail;

  @NonNull
  public final LinearLayout itemTermsConditions;

  @NonNull
  public final TextView profileEmail;

  @NonNull
  public final ImageView profileIcon;

  @NonNull
  public final TextView profileName;

  @NonNull
  public final TextView profilePhone;

  @NonNull
  public final TextView textAboutDes;

  @NonNull
  public final TextView textAboutTitle;

  @NonNull
  public final TextView textCallUsDes;

  @NonNull
  public final TextView textCallUsTitle;

  @NonNull
  public final TextView textLogoutTitle;

  @NonNull
  public final TextView textPrivacyDes;

  @NonNull
  public final TextView textPrivacyTitle;

  @NonNull
  public final TextView textSendEmailDes;

  @NonNull
  public final TextView textSendEmailTitle;

  @NonNull
  public final TextView textTermDes;

  @NonNull
  public final TextView textTermTitle;

  @NonNull
  public final ConstraintLayout toolbarContainer;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView tvAppVersion;

  @Bindable
  protected ProfileViewModel mViewModel;

  /**
   * _localFieldCount is handed to ViewDataBinding unchanged and sets how many observed fields the
   * subclass can register.
   */
  protected FragmentProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backArrow, ImageView iconAboutUs, ImageView iconEmail, ImageView iconLogout,
      ImageView iconPhone, ImageView iconPrivacy, ImageView iconTerm,
      LinearLayout itemAboutUsContainer, LinearLayout itemCallUs, LinearLayout itemLogoutContainer,
      LinearLayout itemPrivacyPolicy, LinearLayout itemSendEmail, LinearLayout itemTermsConditions,
      TextView profileEmail, ImageView profileIcon, TextView profileName, TextView profilePhone,
      TextView textAboutDes, TextView textAboutTitle, TextView textCallUsDes,
      TextView textCallUsTitle, TextView textLogoutTitle, TextView textPrivacyDes,
      TextView textPrivacyTitle, TextView textSendEmailDes, TextView textSendEmailTitle,
      TextView textTermDes, TextView textTermTitle, ConstraintLayout toolbarContainer,
      TextView toolbarTitle, TextView tvAppVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backArrow = backArrow;
    this.iconAboutUs = iconAboutUs;
    this.iconEmail = iconEmail;
    this.iconLogout = iconLogout;
    this.iconPhone = iconPhone;
    this.iconPrivacy = iconPrivacy;
    this.iconTerm = iconTerm;
    this.itemAboutUsContainer = itemAboutUsContainer;
    this.itemCallUs = itemCallUs;
    this.itemLogoutContainer = itemLogoutContainer;
    this.itemPrivacyPolicy = itemPrivacyPolicy;
    this.itemSendEmail = itemSendEmail;
    this.itemTermsConditions = itemTermsConditions;
    this.profileEmail = profileEmail;
    this.profileIcon = profileIcon;
    this.profileName = profileName;
    this.profilePhone = profilePhone;
    this.textAboutDes = textAboutDes;
    this.textAboutTitle = textAboutTitle;
    this.textCallUsDes = textCallUsDes;
    this.textCallUsTitle = textCallUsTitle;
    this.textLogoutTitle = textLogoutTitle;
    this.textPrivacyDes = textPrivacyDes;
    this.textPrivacyTitle = textPrivacyTitle;
    this.textSendEmailDes = textSendEmailDes;
    this.textSendEmailTitle = textSendEmailTitle;
    this.textTermDes = textTermDes;
    this.textTermTitle = textTermTitle;
    this.toolbarContainer = toolbarContainer;
    this.toolbarTitle = toolbarTitle;
    this.tvAppVersion = tvAppVersion;
  }

  /**
   * Left abstract; the subclass decides how a new model reaches the views.
   */
  public abstract void setViewModel(@Nullable ProfileViewModel viewModel);

  @Nullable
  public ProfileViewModel getViewModel() {
    // Returns whatever the subclass last stored, or null if nothing was stored.
    return mViewModel;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_profile into root, attached only if attachToRoot is true, and
    // returns the binding for it.
    return ViewDataBinding.<FragmentProfileBinding>inflateInternal(inflater, R.layout.fragment_profile, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the result is a detached view tree that the
    // caller must add to a parent itself.
    return ViewDataBinding.<FragmentProfileBinding>inflateInternal(inflater, R.layout.fragment_profile, null, false, component);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View view) {
    // view should be the root of an inflated fragment_profile layout.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentProfileBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding through the layout id and casts it to this type.
    return (FragmentProfileBinding)bind(component, view, R.layout.fragment_profile);
  }
}
