/*
 * Creates the binding for the item_layout card and exposes its icon, title and description views
 * as final fields set once by the constructor. Callers either inflate it through one of the
 * overloads or attach to an existing view with bind. Every path hands R.layout.item_layout to
 * ViewDataBinding, using DataBindingUtil's default component unless a deprecated overload supplies
 * one.
 */
package com.melmeria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melmeria.R;

/**
 * Holds the item_layout views of one happy-customer card.
 */
public abstract class ItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView itemIcon;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final TextView textDesc;

  /**
   * The three views arrive in icon, title, description order and are stored unchanged.
   */
  protected ItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView itemIcon,
      TextView itemTitle,
      TextView textDesc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemIcon = itemIcon;
    this.itemTitle = itemTitle;
    this.textDesc = textDesc;
  }

  @NonNull
  public static ItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false and a non-null root, root only supplies layout params and the card
    // is not added to it.
    return ViewDataBinding.<ItemLayoutBinding>inflateInternal(inflater, R.layout.item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemLayoutBinding>inflateInternal(inflater, R.layout.item_layout, null, false, component);
  }

  @NonNull
  public static ItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Reuses an already inflated card view instead of inflating a new one.
    return (ItemLayoutBinding)bind(component, view, R.layout.item_layout);
  }
}
