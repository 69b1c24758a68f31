/*
 * Holds typed references to the views of the share_code_screens layout and the OKycViewModel bound
 * to it, and offers static factories that create a binding. The inflate overloads without a
 * component and bind(View) pass DataBindingUtil's default component to the deprecated overloads,
 * which hand the layout id to ViewDataBinding. Subclasses store the view model through
 * setViewModel and turn its values into view updates.
 */
package com.torvenor.kyc_offline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenor.kyc_offline.R;
import com.torvenor.kyc_offline.viewmodel.OKycViewModel;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import in.torvenor.sdk.gateway.ui.custom.TorvenorCircularProgress;

@SuppressWarnings({"unchecked", "deprecation"})
public abstract class ShareCodeScreensBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayoutCompat bottomAction;

    @NonNull
    public final LinearLayoutCompat consentLayout;

    @NonNull
    public final MaterialTextView consentText1;

    @NonNull
    public final MaterialTextView consentText2;

    @NonNull
    public final MaterialTextView consentText3;

    @NonNull
    public final TorvenorCircularProgress dgCaptchaProgress;

    @NonNull
    public final MaterialButton proceedButton;

    @NonNull
    public final TextInputEditText shareCodeInput;

    @NonNull
    public final TextInputLayout shareCodeInputLayout;

    @NonNull
    public final LinearLayoutCompat shareCodeLayout;

    @NonNull
    public final RelativeLayout shareRootView;

    @NonNull
    public final NestedScrollView topScroll;

    // Set by the subclass's setViewModel; getViewModel returns null until a model has been set.
    @Bindable
    protected OKycViewModel mViewModel;

    // Every view parameter is stored as is in its matching final field; _localFieldCount goes to
    // the base class as the number of observable slots it tracks.
    public ShareCodeScreensBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayoutCompat bottomAction, LinearLayoutCompat consentLayout,
            MaterialTextView consentText1, MaterialTextView consentText2,
            MaterialTextView consentText3, TorvenorCircularProgress dgCaptchaProgress,
            MaterialButton proceedButton, TextInputEditText shareCodeInput,
            TextInputLayout shareCodeInputLayout, LinearLayoutCompat shareCodeLayout,
            RelativeLayout shareRootView, NestedScrollView topScroll) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomAction = bottomAction;
        this.consentLayout = consentLayout;
        this.consentText1 = consentText1;
        this.consentText2 = consentText2;
        this.consentText3 = consentText3;
        this.dgCaptchaProgress = dgCaptchaProgress;
        this.proceedButton = proceedButton;
        this.shareCodeInput = shareCodeInput;
        this.shareCodeInputLayout = shareCodeInputLayout;
        this.shareCodeLayout = shareCodeLayout;
        this.shareRootView = shareRootView;
        this.topScroll = topScroll;
    }

    // Implementations store the model in mViewModel and schedule the views to be refreshed from
    // it.
    public abstract void setViewModel(@Nullable OKycViewModel viewModel);

    @Nullable
    public OKycViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ShareCodeScreensBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component; root and attachToRoot keep LayoutInflater's meaning,
        // so the layout is added to root only when attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ShareCodeScreensBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.share_code_screens and returns the binding for its
        // root view.
        return ViewDataBinding.<ShareCodeScreensBinding>inflateInternal(inflater, R.layout.share_code_screens, root, attachToRoot, component);
    }

    @NonNull
    public static ShareCodeScreensBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ShareCodeScreensBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With a null root and attachToRoot false, the inflated view has no parent and no layout
        // params from a container are applied.
        return ViewDataBinding.<ShareCodeScreensBinding>inflateInternal(inflater, R.layout.share_code_screens, null, false, component);
    }

    public static ShareCodeScreensBinding bind(@NonNull View view) {
        // Use this for a view already inflated from this layout, where the inflate overloads would
        // create a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ShareCodeScreensBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind returns a ViewDataBinding for the layout id, so the cast narrows it to
        // this type.
        return (ShareCodeScreensBinding)bind(component, view, R.layout.share_code_screens);
    }
}
