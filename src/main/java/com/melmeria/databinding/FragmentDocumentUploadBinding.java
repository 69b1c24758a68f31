/*
 * Gives typed, final references to the document upload screen's eleven mapped views, from the
 * Aadhaar and PAN text views to the selfie camera preview and progress bar, plus a bindable
 * LoanApplyModel slot. Static factories inflate the layout or wrap an existing tree. The plain
 * overloads add DataBindingUtil's default component before delegating to deprecated twins that
 * pass the layout id to ViewDataBinding. The view model is written through the abstract
 * setViewModel, which the concrete subclass implements, and read back through getViewModel.
 */
package com.melmeria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.melmeria.R;
import com.melmeria.loanapply.LoanApplyModel;

/**
 * Holds the fragment_document_upload views and the loan view model.
 */
public abstract class FragmentDocumentUploadBinding extends ViewDataBinding {
  @NonNull
  public final TextView aadhaarBackTextview;

  @NonNull
  public final TextView aadhaarFrontTextview;

  @NonNull
  public final ImageView backArrow;

  @NonNull
  public final MaterialButton btnContinue;

  @NonNull
  public final MaterialButton captureSelfieButton;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final TextView panUploadTextview;

  @NonNull
  public final ConstraintLayout parent;

  @NonNull
  public final PreviewView previewViewSelfie;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView selfieUploadTextview;

  @Bindable
  protected LoanApplyModel mViewModel;

  /**
   * Every view argument must come from the tree rooted at _root, and the parameters follow
   * field-name order, not layout order.
   */
  protected FragmentDocumentUploadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView aadhaarBackTextview,
      TextView aadhaarFrontTextview,
      ImageView backArrow,
      MaterialButton btnContinue,
      MaterialButton captureSelfieButton,
      LinearLayout contentContainer,
      TextView panUploadTextview,
      ConstraintLayout parent,
      PreviewView previewViewSelfie,
      ProgressBar progressBar,
      TextView selfieUploadTextview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aadhaarBackTextview = aadhaarBackTextview;
    this.aadhaarFrontTextview = aadhaarFrontTextview;
    this.backArrow = backArrow;
    this.btnContinue = btnContinue;
    this.captureSelfieButton = captureSelfieButton;
    this.contentContainer = contentContainer;
    this.panUploadTextview = panUploadTextview;
    this.parent = parent;
    this.previewViewSelfie = previewViewSelfie;
    this.progressBar = progressBar;
    this.selfieUploadTextview = selfieUploadTextview;
  }

  /**
   * Implemented by the concrete binding, which assigns mViewModel.
   */
  public abstract void setViewModel(@Nullable LoanApplyModel viewModel);

  @Nullable
  public LoanApplyModel getViewModel() {
    // Returns whatever was last set, or null if setViewModel was never called.
    return mViewModel;
  }

  @NonNull
  public static FragmentDocumentUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDocumentUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree is added to root; with false, root is used only for layout
    // params.
    return ViewDataBinding.<FragmentDocumentUploadBinding>inflateInternal(inflater, R.layout.fragment_document_upload, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDocumentUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDocumentUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and does not attach, so the caller places the returned root.
    return ViewDataBinding.<FragmentDocumentUploadBinding>inflateInternal(inflater, R.layout.fragment_document_upload, null, false, component);
  }

  @NonNull
  public static FragmentDocumentUploadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDocumentUploadBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated fragment_document_upload tree for the cast to
    // succeed.
    return (FragmentDocumentUploadBinding)bind(component, view, R.layout.fragment_document_upload);
  }
}
