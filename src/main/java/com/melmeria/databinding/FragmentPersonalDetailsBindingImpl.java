/*
 * Keeps six TextInputEditText fields in two-way sync with six MutableLiveData<String> properties
 * of a LoanApplyModel, and holds the rest of the form's inflated views for callers. Setters and
 * LiveData change callbacks only set bits in the shared mDirtyFlags mask under synchronized(this)
 * and then ask for a rebind. executeBindings later takes and clears that mask, re-reads the dirty
 * properties, re-registers their observers and writes the text into the views. In the other
 * direction, one InverseBindingListener per field copies typed text back into the matching
 * LiveData, and that change then comes back through the same flag path.
 */
package com.melmeria.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.melmeria.R;

/**
 * Concrete class for the abstract FragmentPersonalDetailsBinding: the base holds the public view
 * fields and mViewModel, and this class adds the observer wiring and the rebind logic.
 */
public class FragmentPersonalDetailsBindingImpl extends FragmentPersonalDetailsBinding  {

    /**
     * Null because no layout is pulled in through include, so mapBindings has no nested bindings
     * to create.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to fixed slots 7 to 17 of the bindings array. Slots 0 to 6 hold the root
        // and the six edit texts, which mapBindings finds by their binding tags; the constructor
        // clears those tags afterwards.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.parent, 7);
        sViewsWithIds.put(R.id.content_container, 8);
        sViewsWithIds.put(R.id.back_arrow, 9);
        sViewsWithIds.put(R.id.nameInputLayout, 10);
        sViewsWithIds.put(R.id.mobileInputLayout, 11);
        sViewsWithIds.put(R.id.dobInputLayout, 12);
        sViewsWithIds.put(R.id.panInputLayout, 13);
        sViewsWithIds.put(R.id.emailInputLayout, 14);
        sViewsWithIds.put(R.id.aadhaarInputLayout, 15);
        sViewsWithIds.put(R.id.btn_continue, 16);
        sViewsWithIds.put(R.id.progress_bar, 17);
    }
    /**
     * Root ConstraintLayout from slot 0; the constructor clears its tag, and nothing else here
     * reads it.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * mapBindings walks root and returns an array of 18 slots, indices 0 to 17 to cover the
     * highest slot, 17, in sViewsWithIds, which the private constructor then unpacks.
     */
    public FragmentPersonalDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private FragmentPersonalDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 6 as the local field count, one observer slot for each LiveData property
        // registered in executeBindings (slots 0 to 5). Each view is cast out of its fixed slot,
        // so the slot numbers here, in sViewsWithIds and in the layout must stay in step.
        super(bindingComponent, root, 6
            , (com.google.android.material.textfield.TextInputEditText) bindings[6]
            , (com.google.android.material.textfield.TextInputLayout) bindings[15]
            , (android.widget.ImageView) bindings[9]
            , (com.google.android.material.button.MaterialButton) bindings[16]
            , (android.widget.LinearLayout) bindings[8]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (com.google.android.material.textfield.TextInputLayout) bindings[12]
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (com.google.android.material.textfield.TextInputLayout) bindings[14]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[11]
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (com.google.android.material.textfield.TextInputLayout) bindings[10]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (com.google.android.material.textfield.TextInputLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.ProgressBar) bindings[17]
            );
        // Clears the binding tags that mapBindings used to find the six edit texts and the root,
        // now that the references are held in fields.
        this.aadhaarEditText.setTag(null);
        this.dobEditText.setTag(null);
        this.emailEditText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mobileEditText.setTag(null);
        this.nameEditText.setTag(null);
        this.panEditText.setTag(null);
        // Tags root with this binding object so the library can find the binding from the view.
        setRootTag(root);
        // Starts with a full pass: flag 0x80 is part of every mask tested in executeBindings, so
        // the first pass reads every property and attaches the text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs, because 0x80 alone is enough. For example, 0x80 & 0xc1 is
        // nonzero, so mobile is re-read, and 0x80 & 0x80 is nonzero, so the watchers are attached.
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any flag is set, that is, between a setter or change callback and the
        // executeBindings pass that clears the mask.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only variable id 4 is accepted. Any other id returns false, so the caller knows the
        // variable does not belong here, and a value of the wrong type fails the cast.
        boolean variableSet = true;
        // 4 is the id of the viewModel variable
        if (4 == variableId) {
            setViewModel((com.melmeria.loanapply.LoanApplyModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.melmeria.loanapply.LoanApplyModel ViewModel) {
        // Stored before the flag is set, so the rebind that follows reads the new model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 0x40 is in each of the six property masks (0xc1, 0xc2, 0xc4, 0xc8, 0xd0, 0xe0)
            // but not in the 0x80 watcher test. A new model therefore re-reads and re-observes all
            // six properties without reattaching the text watchers.
            mDirtyFlags |= 0x40L;
        }
        // Tells observers of this binding that variable 4 changed, then schedules the rebind.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration in executeBindings, so
        // slot n maps to flag 1 << n: slot 0 (mobile) to 0x1 and slot 5 (dateOfBirth) to 0x20.
        // Unknown slots return false and mark nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMobile((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelEmail((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelAadhaar((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelPan((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelDateOfBirth((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 marks the property dirty and returns true; any other fieldId leaves the mask
     * as it is and returns false. The five handlers below have the same shape, each with its own
     * bit.
     */
    private boolean onChangeViewModelMobile(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelMobile, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEmail(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelEmail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAadhaar(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelAadhaar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPan(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPan, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Last of the six handlers: flag 0x20 feeds the 0xe0 mask, which re-reads and rewrites only
     * the date of birth.
     */
    private boolean onChangeViewModelDateOfBirth(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelDateOfBirth, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes a snapshot of the mask and clears it under the lock. A change that lands while
        // this pass runs then sets fresh bits for a later pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every local starts as null. A property whose mask bit is clear keeps null here, but its
        // setText call below is skipped too, because both use the same mask.
        java.lang.String viewModelMobileGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelMobile = null;
        java.lang.String viewModelNameGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelName = null;
        java.lang.String viewModelEmailGetValue = null;
        java.lang.String viewModelDateOfBirthGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelAadhaar = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPan = null;
        java.lang.String viewModelAadhaarGetValue = null;
        java.lang.String viewModelPanGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelEmail = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelDateOfBirth = null;
        // Read once into a local, so every branch of this pass sees the same model even if
        // setViewModel runs meanwhile.
        com.melmeria.loanapply.LoanApplyModel viewModel = mViewModel;

        // 0xff covers all eight flags; with none set, the pass writes nothing.
        if ((dirtyFlags & 0xff) != 0) {


            // Example: a mobile change sets 0x1, so 0x1 & 0xc1 is nonzero and this branch runs,
            // while 0x1 & 0xc2 is zero and email is skipped.
            if ((dirtyFlags & 0xc1) != 0) {

                    // With a null model the LiveData stays null, and so does the text value read
                    // from it.
                    if (viewModel != null) {
                        // read viewModel.mobile
                        viewModelMobile = viewModel.getMobile();
                    }
                    // Points observer slot 0 at the current LiveData and drops any earlier one.
                    // Passing null only drops it, so a cleared model stops delivering changes.
                    updateLiveDataRegistration(0, viewModelMobile);


                    // A null LiveData and an unset value both leave the text value null.
                    if (viewModelMobile != null) {
                        // read viewModel.mobile.getValue()
                        viewModelMobileGetValue = viewModelMobile.getValue();
                    }
            }
            if ((dirtyFlags & 0xc2) != 0) {

                    if (viewModel != null) {
                        // read viewModel.email
                        viewModelEmail = viewModel.getEmail();
                    }
                    updateLiveDataRegistration(1, viewModelEmail);


                    if (viewModelEmail != null) {
                        // read viewModel.email.getValue()
                        viewModelEmailGetValue = viewModelEmail.getValue();
                    }
            }
            if ((dirtyFlags & 0xc4) != 0) {

                    if (viewModel != null) {
                        // read viewModel.name
                        viewModelName = viewModel.getName();
                    }
                    updateLiveDataRegistration(2, viewModelName);


                    if (viewModelName != null) {
                        // read viewModel.name.getValue()
                        viewModelNameGetValue = viewModelName.getValue();
                    }
            }
            if ((dirtyFlags & 0xc8) != 0) {

                    if (viewModel != null) {
                        // read viewModel.aadhaar
                        viewModelAadhaar = viewModel.getAadhaar();
                    }
                    updateLiveDataRegistration(3, viewModelAadhaar);


                    if (viewModelAadhaar != null) {
                        // read viewModel.aadhaar.getValue()
                        viewModelAadhaarGetValue = viewModelAadhaar.getValue();
                    }
            }
            // 0xd0 is 0x80 | 0x40 | 0x10: the pan bit plus the model and full-refresh bits. Every
            // property mask is built this way.
            if ((dirtyFlags & 0xd0) != 0) {

                    if (viewModel != null) {
                        // read viewModel.pan
                        viewModelPan = viewModel.getPan();
                    }
                    updateLiveDataRegistration(4, viewModelPan);


                    if (viewModelPan != null) {
                        // read viewModel.pan.getValue()
                        viewModelPanGetValue = viewModelPan.getValue();
                    }
            }
            if ((dirtyFlags & 0xe0) != 0) {

                    if (viewModel != null) {
                        // read viewModel.dateOfBirth
                        viewModelDateOfBirth = viewModel.getDateOfBirth();
                    }
                    updateLiveDataRegistration(5, viewModelDateOfBirth);


                    if (viewModelDateOfBirth != null) {
                        // read viewModel.dateOfBirth.getValue()
                        viewModelDateOfBirthGetValue = viewModelDateOfBirth.getValue();
                    }
            }
        }
        // View writes use the same masks as the reads above, so a view is only touched when its
        // value was just read. TextViewBindingAdapter.setText leaves the view alone when the text
        // already matches, which stops an inverse listener's echo from looping.
        if ((dirtyFlags & 0xc8) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.aadhaarEditText, viewModelAadhaarGetValue);
        }
        // Watchers are attached only on a full refresh (0x80, set by invalidateAll), so ordinary
        // updates do not rebuild them. The null before, on and after callbacks leave the inverse
        // listener as the only hook.
        if ((dirtyFlags & 0x80) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.aadhaarEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, aadhaarEditTextandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.dobEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, dobEditTextandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.emailEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, emailEditTextandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mobileEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mobileEditTextandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.nameEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, nameEditTextandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.panEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, panEditTextandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xe0) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dobEditText, viewModelDateOfBirthGetValue);
        }
        if ((dirtyFlags & 0xc2) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emailEditText, viewModelEmailGetValue);
        }
        if ((dirtyFlags & 0xc1) != 0) {

            // A null from a missing model or missing LiveData is passed through to setText
            // unchanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mobileEditText, viewModelMobileGetValue);
        }
        if ((dirtyFlags & 0xc4) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameEditText, viewModelNameGetValue);
        }
        if ((dirtyFlags & 0xd0) != 0) {

            // Last write of the pass. Any bits set in mDirtyFlags while it ran are applied by the
            // next pass.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.panEditText, viewModelPanGetValue);
        }
    }
    /**
     * Runs when aadhaarEditText's text changes: reads the current text and stores it in
     * viewModel.aadhaar. If the model or its LiveData is null, the text is dropped and nothing
     * else happens.
     */
    private InverseBindingListener aadhaarEditTextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.aadhaar.getValue()
            //         is viewModel.aadhaar.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(aadhaarEditText);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.aadhaar != null
            boolean viewModelAadhaarJavaLangObjectNull = false;
            // viewModel.aadhaar
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelAadhaar = null;
            // viewModel
            com.melmeria.loanapply.LoanApplyModel viewModel = mViewModel;



            // Reads mViewModel at call time, so edits go to whichever model is set at that moment.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelAadhaar = viewModel.getAadhaar();

                viewModelAadhaarJavaLangObjectNull = (viewModelAadhaar) != (null);
                if (viewModelAadhaarJavaLangObjectNull) {




                    // setValue notifies the slot 3 observer, which sets 0x8 and leads to a rebind.
                    // setText then sees the same text and leaves the view as it is, which ends the
                    // round trip.
                    viewModelAadhaar.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Date-of-birth counterpart: text typed into dobEditText reaches viewModel.dateOfBirth only
     * when both the model and the LiveData are non-null.
     */
    private InverseBindingListener dobEditTextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.dateOfBirth.getValue()
            //         is viewModel.dateOfBirth.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(dobEditText);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.dateOfBirth
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelDateOfBirth = null;
            // viewModel.dateOfBirth != null
            boolean viewModelDateOfBirthJavaLangObjectNull = false;
            // viewModel
            com.melmeria.loanapply.LoanApplyModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelDateOfBirth = viewModel.getDateOfBirth();

                viewModelDateOfBirthJavaLangObjectNull = (viewModelDateOfBirth) != (null);
                if (viewModelDateOfBirthJavaLangObjectNull) {




                    // Comes back to the view through slot 5 and flag 0x20.
                    viewModelDateOfBirth.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Email counterpart, writing through the LiveData observed in slot 1.
     */
    private InverseBindingListener emailEditTextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.email.getValue()
            //         is viewModel.email.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(emailEditText);
            // viewModel.email
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelEmail = null;
            // viewModel.email != null
            boolean viewModelEmailJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.melmeria.loanapply.LoanApplyModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelEmail = viewModel.getEmail();

                viewModelEmailJavaLangObjectNull = (viewModelEmail) != (null);
                if (viewModelEmailJavaLangObjectNull) {




                    // Comes back through onChangeViewModelEmail as flag 0x2.
                    viewModelEmail.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Mobile counterpart; the text is stored exactly as typed, with no trimming or checks here.
     */
    private InverseBindingListener mobileEditTextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.mobile.getValue()
            //         is viewModel.mobile.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mobileEditText);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.mobile != null
            boolean viewModelMobileJavaLangObjectNull = false;
            // viewModel.mobile
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelMobile = null;
            // viewModel
            com.melmeria.loanapply.LoanApplyModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelMobile = viewModel.getMobile();

                viewModelMobileJavaLangObjectNull = (viewModelMobile) != (null);
                if (viewModelMobileJavaLangObjectNull) {




                    // setValue has to run on the main thread, which holds here because the
                    // listener fires from the edit text's own text changes.
                    viewModelMobile.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Name counterpart, observed in slot 2 with flag 0x4.
     */
    private InverseBindingListener nameEditTextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.name.getValue()
            //         is viewModel.name.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(nameEditText);
            // viewModel.name
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelName = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.name != null
            boolean viewModelNameJavaLangObjectNull = false;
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
     * PAN counterpart, observed in slot 4 with flag 0x10.
     */
    private InverseBindingListener panEditTextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.pan.getValue()
            //         is viewModel.pan.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(panEditText);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.pan != null
            boolean viewModelPanJavaLangObjectNull = false;
            // viewModel.pan
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPan = null;
            // viewModel
            com.melmeria.loanapply.LoanApplyModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelPan = viewModel.getPan();

                viewModelPanJavaLangObjectNull = (viewModelPan) != (null);
                if (viewModelPanJavaLangObjectNull) {




                    // Comes back through onChangeViewModelPan as flag 0x10, which rewrites only
                    // panEditText.
                    viewModelPan.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.mobile
        flag 1 (0x2L): viewModel.email
        flag 2 (0x4L): viewModel.name
        flag 3 (0x8L): viewModel.aadhaar
        flag 4 (0x10L): viewModel.pan
        flag 5 (0x20L): viewModel.dateOfBirth
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null
    flag mapping end*/
}
