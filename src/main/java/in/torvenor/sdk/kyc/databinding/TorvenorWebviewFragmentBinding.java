/*
 * Binds the layout torvenor_webview_fragment to Java fields: a subclass's constructor receives the
 * page's WebView, the TorvenorCircularProgress and the TextView already found in the inflated tree
 * and keeps them in final fields. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with that layout's id. The overloads without a component
 * argument pass DataBindingUtil's default component. The view model lives in mViewModel, which
 * only the subclass's setViewModel writes and getViewModel reads back.
 */
package in.torvenor.sdk.kyc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import in.torvenor.sdk.gateway.ui.custom.TorvenorCircularProgress;
import in.torvenor.sdk.gateway.viewmodel.TorvenorViewModel;
import in.torvenor.sdk.kyc.R;

/**
 * Holds the gateway WebView screen: the page, its spinner and the loading message.
 */
public abstract class TorvenorWebviewFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView loadingText;

  @NonNull
  public final TorvenorCircularProgress progress;

  @NonNull
  public final WebView webView;

  /**
   * Null until a subclass's setViewModel runs, so getViewModel may return null right after
   * inflation.
   */
  @Bindable
  protected TorvenorViewModel mViewModel;

  /**
   * _localFieldCount is how many observable fields the subclass watches; the three views arrive in
   * the order the subclass's binding array holds them.
   */
  protected TorvenorWebviewFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView loadingText,
      TorvenorCircularProgress progress,
      WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingText = loadingText;
    this.progress = progress;
    this.webView = webView;
  }

  public abstract void setViewModel(@Nullable TorvenorViewModel viewModel);

  @Nullable
  public TorvenorViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static TorvenorWebviewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TorvenorWebviewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TorvenorWebviewFragmentBinding>inflateInternal(inflater, R.layout.torvenor_webview_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static TorvenorWebviewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TorvenorWebviewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false the root comes back detached, and LayoutInflater
    // then ignores the root's layout_ parameters, so the caller must attach it.
    return ViewDataBinding.<TorvenorWebviewFragmentBinding>inflateInternal(inflater, R.layout.torvenor_webview_fragment, null, false, component);
  }

  @NonNull
  public static TorvenorWebviewFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TorvenorWebviewFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (TorvenorWebviewFragmentBinding)bind(component, view, R.layout.torvenor_webview_fragment);
  }
}
