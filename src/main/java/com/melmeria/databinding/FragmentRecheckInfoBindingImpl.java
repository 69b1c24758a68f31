/*
 * Maps the 19 views of fragment_recheck_info into FragmentRecheckInfoBinding and holds a
 * LoanApplyModel reference for it. A static table gives the IDs slots 1 to 19. The public
 * constructor gathers them into a 20-slot array with the root ConstraintLayout at slot 0, and the
 * private constructor passes them in the superclass's alphabetical order. The instance-locked
 * dirty flag marks pending rebinds. No view reads the model, so executeBindings only clears the
 * flag.
 */
package com.melmeria.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melmeria.R;

public class FragmentRecheckInfoBindingImpl extends FragmentRecheckInfoBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Registration order sets each slot. Changing a slot here requires the matching index in
        // the private constructor to change too.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.back_arrow, 1);
        sViewsWithIds.put(R.id.nameInputLayout, 2);
        sViewsWithIds.put(R.id.nameEditText, 3);
        sViewsWithIds.put(R.id.emailInputLayout, 4);
        sViewsWithIds.put(R.id.aadhaarEditTextEmail, 5);
        sViewsWithIds.put(R.id.mobileInputLayout, 6);
        sViewsWithIds.put(R.id.mobileEditText, 7);
        sViewsWithIds.put(R.id.dobInputLayout, 8);
        sViewsWithIds.put(R.id.dobEditText, 9);
        sViewsWithIds.put(R.id.panInputLayout, 10);
        sViewsWithIds.put(R.id.panEditText, 11);
        sViewsWithIds.put(R.id.aadhaarInputLayout, 12);
        sViewsWithIds.put(R.id.aadhaarEditText, 13);
        sViewsWithIds.put(R.id.genderInputLayout, 14);
        sViewsWithIds.put(R.id.genderEditTextEmail, 15);
        sViewsWithIds.put(R.id.myCustomCheckbox, 16);
        sViewsWithIds.put(R.id.myCustomCheckboxTerm, 17);
        sViewsWithIds.put(R.id.text_read, 18);
        sViewsWithIds.put(R.id.btn_continue, 19);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentRecheckInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 slots: the root plus 19 IDs. The count must grow with the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private FragmentRecheckInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, aadhaarEditText comes first in the superclass but reads slot 13, where
        // R.id.aadhaarEditText was put. backArrow, fourth in order, reads slot 1.
        super(bindingComponent, root, 0
            , (com.google.android.material.textfield.TextInputEditText) bindings[13]
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (com.google.android.material.textfield.TextInputLayout) bindings[12]
            , (android.widget.ImageView) bindings[1]
            , (com.google.android.material.button.MaterialButton) bindings[19]
            , (com.google.android.material.textfield.TextInputEditText) bindings[9]
            , (com.google.android.material.textfield.TextInputLayout) bindings[8]
            , (com.google.android.material.textfield.TextInputLayout) bindings[4]
            , (com.google.android.material.textfield.TextInputEditText) bindings[15]
            , (com.google.android.material.textfield.TextInputLayout) bindings[14]
            , (com.google.android.material.textfield.TextInputEditText) bindings[7]
            , (com.google.android.material.textfield.TextInputLayout) bindings[6]
            , (android.widget.CheckBox) bindings[16]
            , (android.widget.CheckBox) bindings[17]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (com.google.android.material.textfield.TextInputLayout) bindings[2]
            , (com.google.android.material.textfield.TextInputEditText) bindings[11]
            , (com.google.android.material.textfield.TextInputLayout) bindings[10]
            , (android.widget.TextView) bindings[18]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's own tag so that setRootTag can attach this binding to it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after the all-ones initializer, leaving 0x2, and queues the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero flag value means a rebind is still pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // ID 4 is cast to LoanApplyModel. Other IDs return false without changing anything.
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
        // Stored for getViewModel only. hasPendingBindings is not affected.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so every change notice returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Reset to zero so hasPendingBindings reports no work until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
