/*
 * Binds the share code layout's views to an OKycViewModel. Bits in mDirtyFlags record what
 * changed: 0x1 is shareCode, 0x2 is downloadingXml, 0x4 is a new view model and 0x8 is a full
 * refresh. Setters and field callbacks only set bits and request a rebind. executeBindings then
 * copies the code into the input, enables proceed only for a four-character code, and shows the
 * spinner in place of the button while downloadingXml is true.
 */
package com.torvenor.kyc_offline.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torvenor.kyc_offline.BR;
import com.torvenor.kyc_offline.R;

public class ShareCodeScreensBindingImpl extends ShareCodeScreensBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to their slot in the twelve-entry bindings array; slots 0 to 3 (root,
        // input, button, progress) are absent here, and those are the views whose tags the
        // constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.top_scroll, 4);
        sViewsWithIds.put(R.id.share_code_layout, 5);
        sViewsWithIds.put(R.id.share_code_input_layout, 6);
        sViewsWithIds.put(R.id.consent_layout, 7);
        sViewsWithIds.put(R.id.consent_text_1, 8);
        sViewsWithIds.put(R.id.consent_text_2, 9);
        sViewsWithIds.put(R.id.consent_text_3, 10);
        sViewsWithIds.put(R.id.bottom_action, 11);
    }

    public ShareCodeScreensBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and returns twelve views indexed as in sViewsWithIds, which the
        // private constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ShareCodeScreensBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 matches the observable slots used by updateRegistration, 0 for shareCode and 1 for
        // downloadingXml; the casts follow the superclass parameter order, so reordering either
        // side puts views in the wrong fields.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[11]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[7]
            , (com.google.android.material.textview.MaterialTextView) bindings[8]
            , (com.google.android.material.textview.MaterialTextView) bindings[9]
            , (com.google.android.material.textview.MaterialTextView) bindings[10]
            , (in.torvenor.sdk.gateway.ui.custom.TorvenorCircularProgress) bindings[3]
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (com.google.android.material.textfield.TextInputLayout) bindings[6]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[5]
            , (android.widget.RelativeLayout) bindings[0]
            , (androidx.core.widget.NestedScrollView) bindings[4]
            );
        // Tags on the four views mapped outside sViewsWithIds are reset to null once mapping is
        // done.
        this.dgCaptchaProgress.setTag(null);
        this.proceedButton.setTag(null);
        this.shareCodeInput.setTag(null);
        this.shareRootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough: 0x8 lies in both the 0xd and 0xe masks, so it alone
                // makes executeBindings redo all work.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work; sIncludes is null, so there are no
            // included bindings to check.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable belongs to this layout; any other id returns false and
        // changes nothing.
        if (BR.viewModel == variableId) {
            setViewModel((com.torvenor.kyc_offline.viewmodel.OKycViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.torvenor.kyc_offline.viewmodel.OKycViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is in both masks, so a new view model refreshes the text, button state and
            // visibility together.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration; returning true tells the base
        // class the change needs a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelShareCode((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelDownloadingXml((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelShareCode(androidx.databinding.ObservableField<java.lang.String> ViewModelShareCode, int fieldId) {
        // Only a whole-value change, as sent by set on the observable, marks the field dirty;
        // other property ids are ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDownloadingXml(androidx.databinding.ObservableBoolean ViewModelDownloadingXml, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Bits are read and cleared under the lock, so a change arriving while views update sets
        // fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.torvenor.kyc_offline.viewmodel.OKycViewModel viewModel = mViewModel;
        int viewModelDownloadingXmlViewGONEViewVISIBLE = 0;
        androidx.databinding.ObservableField<java.lang.String> viewModelShareCode = null;
        int viewModelDownloadingXmlViewVISIBLEViewGONE = 0;
        boolean viewModelShareCodeLength4 = false;
        androidx.databinding.ObservableBoolean viewModelDownloadingXml = null;
        java.lang.String viewModelShareCodeAndroidXDatabindingViewDataBindingSafeUnboxViewModelShareCode = null;
        int viewModelShareCodeLength = 0;
        boolean viewModelDownloadingXmlAndroidXDatabindingViewDataBindingSafeUnboxViewModelDownloadingXml = false;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd covers a shareCode change, a new view model or a full refresh.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.shareCode
                        viewModelShareCode = viewModel.getShareCode();
                    }
                    // Moves the slot 0 listener to the current field, or drops it when the view
                    // model or its field is null.
                    updateRegistration(0, viewModelShareCode);


                    if (viewModelShareCode != null) {
                        // read viewModel.shareCode.get()
                        viewModelShareCodeAndroidXDatabindingViewDataBindingSafeUnboxViewModelShareCode = viewModelShareCode.get();
                    }


                    // A null view model, field or value leaves the length at 0, which disables the
                    // button; for example "1234" gives 4 and enables it, while "123" does not.
                    if (viewModelShareCodeAndroidXDatabindingViewDataBindingSafeUnboxViewModelShareCode != null) {
                        // read viewModel.shareCode.get().length()
                        viewModelShareCodeLength = viewModelShareCodeAndroidXDatabindingViewDataBindingSafeUnboxViewModelShareCode.length();
                    }


                    // read viewModel.shareCode.get().length() == 4
                    viewModelShareCodeLength4 = (viewModelShareCodeLength) == (4);
            }
            // 0xe covers a downloadingXml change, a new view model or a full refresh.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.downloadingXml
                        viewModelDownloadingXml = viewModel.getDownloadingXml();
                    }
                    updateRegistration(1, viewModelDownloadingXml);


                    // With no view model or field the flag stays false, so the spinner is GONE and
                    // the button VISIBLE.
                    if (viewModelDownloadingXml != null) {
                        // read viewModel.downloadingXml.get()
                        viewModelDownloadingXmlAndroidXDatabindingViewDataBindingSafeUnboxViewModelDownloadingXml = viewModelDownloadingXml.get();
                    }
                if((dirtyFlags & 0xeL) != 0) {
                    if(viewModelDownloadingXmlAndroidXDatabindingViewDataBindingSafeUnboxViewModelDownloadingXml) {
                            dirtyFlags |= 0xa0L;
                    }
                    else {
                            dirtyFlags |= 0x50L;
                    }
                }
                    // read viewModel.downloadingXml.get() ? View.VISIBLE : View.GONE
                    viewModelDownloadingXmlViewVISIBLEViewGONE = ((viewModelDownloadingXmlAndroidXDatabindingViewDataBindingSafeUnboxViewModelDownloadingXml) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read viewModel.downloadingXml.get() ? View.GONE : View.VISIBLE
                    viewModelDownloadingXmlViewGONEViewVISIBLE = ((viewModelDownloadingXmlAndroidXDatabindingViewDataBindingSafeUnboxViewModelDownloadingXml) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
        }
        // For example, a true flag makes the spinner VISIBLE and the proceed button GONE, and
        // false swaps them, so exactly one of the two shows.
        if ((dirtyFlags & 0xeL) != 0) {

            this.dgCaptchaProgress.setVisibility(viewModelDownloadingXmlViewVISIBLEViewGONE);
            this.proceedButton.setVisibility(viewModelDownloadingXmlViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.proceedButton.setEnabled(viewModelShareCodeLength4);
            // The adapter skips setting text that already matches the input, so echoing the user's
            // own typing back does not reset the field.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.shareCodeInput, viewModelShareCodeAndroidXDatabindingViewDataBindingSafeUnboxViewModelShareCode);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
