/*
 * Binds six text fields of a fragment layout two ways to MutableLiveData strings on a
 * LoanApplyModel. executeBindings copies model values into the fields, and one
 * InverseBindingListener per field writes typed text back into the model. They share mDirtyFlags,
 * guarded by synchronized(this): setViewModel, invalidateAll and LiveData callbacks set bits, and
 * executeBindings snapshots and clears them, re-reading only the flagged values. By the code: city
 * uses email, companyName pan, designation mobile, profession name, and monthlyIncome and state
 * both aadhaar.
 */
package com.melmeria.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.melmeria.R;

public class FragmentEmploymentDetailsBindingImpl extends FragmentEmploymentDetailsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Runs when the city field's text changes and stores the text in viewModel.email. If no model
     * is set, or getEmail returns null, the edit is dropped and the model is unchanged.
     */
    private InverseBindingListener cityEditTextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.email.getValue()
            //         is viewModel.email.setValue((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(cityEditText);
            // viewModel.email != null
            boolean viewModelEmailJavaLangObjectNull = false;
            // viewModel.email
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelEmail = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.melmeria.loanapply.LoanApplyModel viewModel = mViewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelEmail = viewModel.getEmail();

                viewModelEmailJavaLangObjectNull = (viewModelEmail) != (null);
                if (viewModelEmailJavaLangObjectNull) {

                    viewModelEmail.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same pattern for companyNameEditText writing into viewModel.pan. mViewModel is read at call
     * time, so a model set later is used without creating a new listener.
     */
    private InverseBindingListener companyNameEditTextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.pan.getValue()
            //         is viewModel.pan.setValue((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(companyNameEditText);
            // viewModel.pan != null
            boolean viewModelPanJavaLangObjectNull = false;
            // viewModel.pan
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPan = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.melmeria.loanapply.LoanApplyModel viewModel = mViewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelPan = viewModel.getPan();

                viewModelPanJavaLangObjectNull = (viewModelPan) != (null);
                if (viewModelPanJavaLangObjectNull) {

                    viewModelPan.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same pattern for designationEditText writing into viewModel.mobile. The edit is dropped when
     * the model or its mobile LiveData is null.
     */
    private InverseBindingListener designationEditTextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.mobile.getValue()
            //         is viewModel.mobile.setValue((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(designationEditText);
            // viewModel.mobile != null
            boolean viewModelMobileJavaLangObjectNull = false;
            // viewModel.mobile
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelMobile = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.melmeria.loanapply.LoanApplyModel viewModel = mViewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelMobile = viewModel.getMobile();

                viewModelMobileJavaLangObjectNull = (viewModelMobile) != (null);
                if (viewModelMobileJavaLangObjectNull) {

                    viewModelMobile.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Writes monthlyIncomeEditText's text into viewModel.aadhaar, the same LiveData stateEditText
     * writes to. The last field edited sets the value, and the next pass copies it into both
     * fields.
     */
    private InverseBindingListener monthlyIncomeEditTextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.aadhaar.getValue()
            //         is viewModel.aadhaar.setValue((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(monthlyIncomeEditText);
            // viewModel.aadhaar != null
            boolean viewModelAadhaarJavaLangObjectNull = false;
            // viewModel
            com.melmeria.loanapply.LoanApplyModel viewModel = mViewModel;
            // viewModel.aadhaar
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelAadhaar = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelAadhaar = viewModel.getAadhaar();

                viewModelAadhaarJavaLangObjectNull = (viewModelAadhaar) != (null);
                if (viewModelAadhaarJavaLangObjectNull) {

                    viewModelAadhaar.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same pattern for professionEditText writing into viewModel.name. The edit is dropped when
     * the model or its name LiveData is null.
     */
    private InverseBindingListener professionEditTextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.name.getValue()
            //         is viewModel.name.setValue((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(professionEditText);
            // viewModel.name != null
            boolean viewModelNameJavaLangObjectNull = false;
            // viewModel.name
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelName = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.melmeria.loanapply.LoanApplyModel viewModel = mViewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelName = viewModel.getName();

                viewModelNameJavaLangObjectNull = (viewModelName) != (null);
                if (viewModelNameJavaLangObjectNull) {

                    viewModelName.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Writes stateEditText's text into viewModel.aadhaar, the same LiveData as
     * monthlyIncomeEditText, with the same null checks.
     */
    private InverseBindingListener stateEditTextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.aadhaar.getValue()
            //         is viewModel.aadhaar.setValue((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(stateEditText);
            // viewModel.aadhaar != null
            boolean viewModelAadhaarJavaLangObjectNull = false;
            // viewModel
            com.melmeria.loanapply.LoanApplyModel viewModel = mViewModel;
            // viewModel.aadhaar
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelAadhaar = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelAadhaar = viewModel.getAadhaar();

                viewModelAadhaarJavaLangObjectNull = (viewModelAadhaar) != (null);
                if (viewModelAadhaarJavaLangObjectNull) {

                    viewModelAadhaar.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x40 before
     * any pass runs. The bit meanings follow the flag mapping at the end of the class.
     */
    private  long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Slots 7 to 17 are views found by id. Slots 1 to 6 hold the six edit texts, which
        // mapBindings finds by their binding tags, and slot 0 is the root, giving 18 slots in all.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.parent, 7);
        sViewsWithIds.put(R.id.content_container, 8);
        sViewsWithIds.put(R.id.back_arrow, 9);
        sViewsWithIds.put(R.id.ProfessionInputLayout, 10);
        sViewsWithIds.put(R.id.designationInputLayout, 11);
        sViewsWithIds.put(R.id.companyNameInputLayout, 12);
        sViewsWithIds.put(R.id.cityInputLayout, 13);
        sViewsWithIds.put(R.id.stateInputLayout, 14);
        sViewsWithIds.put(R.id.monthlyIncomeInputLayout, 15);
        sViewsWithIds.put(R.id.btn_submit, 16);
        sViewsWithIds.put(R.id.progress_bar, 17);
    }

    public FragmentEmploymentDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private FragmentEmploymentDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observed LiveData fields, local ids 0 to 4 as used in
        // onFieldChange. Each cast picks a view from its slot; for example, cityEditText comes
        // from slot 4 and professionEditText from slot 1.
        super(bindingComponent, root, 5
                , (com.google.android.material.textfield.TextInputLayout) bindings[10]
                , (android.widget.ImageView) bindings[9]
                , (com.google.android.material.button.MaterialButton) bindings[16]
                , (com.google.android.material.textfield.TextInputEditText) bindings[4]
                , (com.google.android.material.textfield.TextInputLayout) bindings[13]
                , (com.google.android.material.textfield.TextInputEditText) bindings[3]
                , (com.google.android.material.textfield.TextInputLayout) bindings[12]
                , (android.widget.LinearLayout) bindings[8]
                , (com.google.android.material.textfield.TextInputEditText) bindings[2]
                , (com.google.android.material.textfield.TextInputLayout) bindings[11]
                , (com.google.android.material.textfield.TextInputEditText) bindings[6]
                , (com.google.android.material.textfield.TextInputLayout) bindings[15]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
                , (com.google.android.material.textfield.TextInputEditText) bindings[1]
                , (android.widget.ProgressBar) bindings[17]
                , (com.google.android.material.textfield.TextInputEditText) bindings[5]
                , (com.google.android.material.textfield.TextInputLayout) bindings[14]
        );
        // Clears the binding tags on the edit texts and the root once mapBindings has used them.
        this.cityEditText.setTag(null);
        this.companyNameEditText.setTag(null);
        this.designationEditText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.monthlyIncomeEditText.setTag(null);
        this.professionEditText.setTag(null);
        this.stateEditText.setTag(null);
        setRootTag(root);
        // Schedules the first pass, which must both attach the text watchers and read every value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting only 0x40 is enough for a full pass. Every mask in executeBindings includes
            // 0x40 (for example, 0x61 = 0x40 | 0x20 | 0x1), and the watcher block tests 0x40
            // alone.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Stays true from construction until a pass clears every bit, and turns true again
        // whenever a change sets a new bit.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 4 is the id of the viewModel variable
        if (4 == variableId) {
            setViewModel((com.melmeria.loanapply.LoanApplyModel) variable);
        } else {
            // Other ids are refused, and the caller learns this from the false result.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.melmeria.loanapply.LoanApplyModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x20 is part of all five value masks, so a new model makes the next pass re-read
            // and re-register every LiveData. The registrations then move from the old model's
            // LiveData to the new one's.
            mDirtyFlags |= 0x20L;
        }
        // Reports the viewModel property (id 4) as changed to observers of this binding, then
        // schedules the pass.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local id is the first argument given to updateLiveDataRegistration: 0 is mobile, 1
        // email, 2 name, 3 aadhaar and 4 pan. An unknown id marks nothing.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelMobile((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1:
                return onChangeViewModelEmail((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2:
                return onChangeViewModelName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3:
                return onChangeViewModelAadhaar((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4:
                return onChangeViewModelPan((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMobile(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelMobile, int fieldId) {
        // Only fieldId 0 sets bit 0x1 and returns true, which makes the base class schedule a
        // rebind. Any other fieldId changes no flags.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelEmail(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelEmail, int fieldId) {
        // Same rule for email with bit 0x2. The next pass re-reads email and updates only
        // cityEditText.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelName, int fieldId) {
        // Same rule for name with bit 0x4, which leads to professionEditText being updated.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelAadhaar(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelAadhaar, int fieldId) {
        // Same rule for aadhaar with bit 0x8, which updates both monthlyIncomeEditText and
        // stateEditText.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelPan(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPan, int fieldId) {
        // Same rule for pan with bit 0x10, which updates companyNameEditText.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are snapshotted and zeroed under the lock. A change that arrives during the
        // view updates below then sets a fresh bit for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // viewModel
        com.melmeria.loanapply.LoanApplyModel viewModel = mViewModel;
        // viewModel.email
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelEmail = null;
        // viewModel.email.getValue()
        java.lang.String viewModelEmailValue = null;
        // viewModel.aadhaar.getValue()
        java.lang.String viewModelAadhaarValue = null;
        // viewModel.pan.getValue()
        java.lang.String viewModelPanValue = null;
        // viewModel.name
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelName = null;
        // viewModel.mobile
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelMobile = null;
        // viewModel.pan
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPan = null;
        // viewModel.aadhaar
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelAadhaar = null;
        // viewModel.name.getValue()
        java.lang.String viewModelNameValue = null;
        // viewModel.mobile.getValue()
        java.lang.String viewModelMobileValue = null;

        // 0x7f covers bits 0 to 6, so this block runs whenever any flag is set; each inner mask is
        // one value bit plus 0x20 and 0x40. For example, an email change alone gives 0x2, which
        // matches only 0x62, so only email is re-read.
        if ((dirtyFlags & 0x7fL) != 0) {

            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mobile
                        viewModelMobile = viewModel.getMobile();
                    }
                    // Registers the LiveData under local id 0 so its changes reach onFieldChange.
                    // With no model this passes null, which clears any earlier registration for
                    // that id.
                    updateLiveDataRegistration(0, viewModelMobile);


                // A null model or LiveData leaves the value null, and the field is then set with
                // null.
                if (viewModelMobile != null) {
                    // read viewModel.mobile.getValue()
                    viewModelMobileValue = viewModelMobile.getValue();
                }
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.email
                        viewModelEmail = viewModel.getEmail();
                    }
                    updateLiveDataRegistration(1, viewModelEmail);


                if (viewModelEmail != null) {
                    // read viewModel.email.getValue()
                    viewModelEmailValue = viewModelEmail.getValue();
                }
            }
            if ((dirtyFlags & 0x64L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.name
                        viewModelName = viewModel.getName();
                    }
                    updateLiveDataRegistration(2, viewModelName);


                if (viewModelName != null) {
                    // read viewModel.name.getValue()
                    viewModelNameValue = viewModelName.getValue();
                }
            }
            if ((dirtyFlags & 0x68L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.aadhaar
                        viewModelAadhaar = viewModel.getAadhaar();
                    }
                    updateLiveDataRegistration(3, viewModelAadhaar);


                if (viewModelAadhaar != null) {
                    // read viewModel.aadhaar.getValue()
                    viewModelAadhaarValue = viewModelAadhaar.getValue();
                }
            }
            if ((dirtyFlags & 0x70L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.pan
                        viewModelPan = viewModel.getPan();
                    }
                    updateLiveDataRegistration(4, viewModelPan);


                if (viewModelPan != null) {
                    // read viewModel.pan.getValue()
                    viewModelPanValue = viewModelPan.getValue();
                }
            }
        }
        // setText runs only for fields whose value was read in this pass; the other fields keep
        // their current text.
        if ((dirtyFlags & 0x62L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cityEditText, viewModelEmailValue);
        }
        // Only a pass that follows invalidateAll attaches the watchers that feed the inverse
        // listeners. Passes triggered by value or model changes skip this block.
        if ((dirtyFlags & 0x40L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.cityEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, cityEditTextandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.companyNameEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, companyNameEditTextandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.designationEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, designationEditTextandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.monthlyIncomeEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, monthlyIncomeEditTextandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.professionEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, professionEditTextandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.stateEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, stateEditTextandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.companyNameEditText, viewModelPanValue);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.designationEditText, viewModelMobileValue);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            // Both fields are given the same aadhaar value.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.monthlyIncomeEditText, viewModelAadhaarValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.stateEditText, viewModelAadhaarValue);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.professionEditText, viewModelNameValue);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.mobile
        flag 1 (0x2L): viewModel.email
        flag 2 (0x4L): viewModel.name
        flag 3 (0x8L): viewModel.aadhaar
        flag 4 (0x10L): viewModel.pan
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/
}
