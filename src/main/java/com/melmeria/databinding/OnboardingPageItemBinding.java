/*
 * Declares the binding type for the onboarding_page_item layout, exposing its image and
 * description views as public fields, and offers static inflate and bind entry points. Overloads
 * without a component argument fill in DataBindingUtil.getDefaultComponent() and forward to the
 * deprecated component-taking versions, which call into ViewDataBinding with the fixed layout
 * resource.
 */
package com.melmeria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melmeria.R;

public abstract class OnboardingPageItemBinding extends ViewDataBinding {

  public final ImageView imageOnboarding;

  public final TextView textOnboardingDescription;

  /**
   * Takes the views already found by the subclass; _localFieldCount is the number of observed
   * fields passed up to ViewDataBinding.
   */
  protected OnboardingPageItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageOnboarding, TextView textOnboardingDescription) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageOnboarding = imageOnboarding;
    this.textOnboardingDescription = textOnboardingDescription;
  }

  @Deprecated
  public static OnboardingPageItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<OnboardingPageItemBinding>inflateInternal(inflater, R.layout.onboarding_page_item, root, attachToRoot, component);
  }

  @Deprecated
  public static OnboardingPageItemBinding inflate(LayoutInflater inflater,
      Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must attach the returned root
    // view itself.
    return ViewDataBinding.<OnboardingPageItemBinding>inflateInternal(inflater, R.layout.onboarding_page_item, null, false, component);
  }

  public static OnboardingPageItemBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OnboardingPageItemBinding bind(View view, Object component) {
    // Casts the binding that ViewDataBinding.bind builds for view under the onboarding_page_item
    // layout id.
    return (OnboardingPageItemBinding)bind(component, view, R.layout.onboarding_page_item);
  }

  public static OnboardingPageItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static OnboardingPageItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
}
