/*
 * Holds the views of a fragment layout and a LoanApplyModel, but binds no values. The constructor
 * collects the root ConstraintLayout and six views found by id into a seven-slot array, hands the
 * six to the parent binding, and schedules a first pass. The model can be set, but executeBindings
 * writes nothing to the views and only clears the dirty flag. As a result, hasPendingBindings
 * turns false once a pass has run.
 */
package com.melmeria.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melmeria.R;

public class FragmentESignBindingImpl extends FragmentESignBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout mboundView0;
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so ids
        // fill slots 1 to 6 and mapBindings is given a size of 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.liner_top, 1);
        sViewsWithIds.put(R.id.backArrow, 2);
        sViewsWithIds.put(R.id.aadhaarCard, 3);
        sViewsWithIds.put(R.id.aadhaarLogo, 4);
        sViewsWithIds.put(R.id.aadhaarLinkText, 5);
        sViewsWithIds.put(R.id.continueButton, 6);
    }

    public FragmentESignBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private FragmentESignBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed local fields. Each cast must match the slot set in the
        // static block; for example, slot 3 holds the CardView and slot 6 the MaterialButton.
        super(bindingComponent, root, 0
                , (androidx.cardview.widget.CardView) bindings[3]
                , (android.widget.TextView) bindings[5]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.ImageView) bindings[2]
                , (com.google.android.material.button.MaterialButton) bindings[6]
                , (android.widget.LinearLayout) bindings[1]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the plain tag the inflated layout left on the root; setRootTag then links this
        // binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The flags are replaced rather than ORed, so the single bit 0x2 marks a full rebind
            // here. requestRebind then schedules executeBindings.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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
            // Any other id is refused, and the caller learns this from the false result.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.melmeria.loanapply.LoanApplyModel ViewModel) {
        // Only stores the model: no flag is set and no rebind is requested, because
        // executeBindings reads nothing from it.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, every change report returns false and marks nothing dirty.
        switch (localFieldId) {
            case 0:
                return false;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag under the lock is the whole bind pass; hasPendingBindings reads
            // the same field under the same lock.
            mDirtyFlags = 0;
        }
    }
}
