/*
 * Connects the fragment_home view tree to its abstract binding. A static table gives each view ID
 * a slot, the public constructor fills a ten-slot array from the root, and the private constructor
 * passes the typed views to the superclass. One dirty-flag long, guarded by the instance lock,
 * records whether a rebind is pending: invalidateAll sets it and executeBindings clears it without
 * writing to any view. Only one variable is accepted, a ProfileViewModel under ID 4.
 */
package com.melmeria.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melmeria.R;

public class FragmentHomeBindingImpl extends FragmentHomeBinding {

    /**
     * There are no included layouts, so null goes into that argument of mapBindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view ID to its slot in the bindings array. Slot 0 is left for the root, so the
        // IDs start at 1.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.parent, 1);
        sViewsWithIds.put(R.id.mascot_contact, 2);
        sViewsWithIds.put(R.id.tv_rupee_symbol, 3);
        sViewsWithIds.put(R.id.loan_amount, 4);
        sViewsWithIds.put(R.id.loan_subtext, 5);
        sViewsWithIds.put(R.id.iv_money_illustration, 6);
        sViewsWithIds.put(R.id.get_first_loan_btn, 7);
        sViewsWithIds.put(R.id.loan_our_happy_recyclerview, 8);
        sViewsWithIds.put(R.id.progress_bar, 9);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array holds 10 slots: the root at 0 plus the nine mapped IDs. The array is built
        // inside this(...) because that call must come first, so it can only be computed as an
        // argument.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. For example, the button
        // comes from slot 7, where R.id.get_first_loan_btn was put. A local field count of zero
        // means nothing is observed, which matches onFieldChange.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ScrollView) bindings[1]
            , (android.widget.ProgressBar) bindings[9]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Java runs the all-ones field initializer before this body, so this call replaces that
        // value with 0x2 and asks for a first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Every read and write of mDirtyFlags holds this instance's lock, so this set and the
        // clear in executeBindings cannot interleave.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending work, so after construction this stays true until
            // executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable ID 4 is handled. Any other ID returns false, which tells the caller the
        // value was not set. A value of another type fails the cast.
        if (4 == variableId) {
            setViewModel((com.melmeria.profile.ProfileViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.melmeria.profile.ProfileViewModel ViewModel) {
        // Only stores the reference. No flag is set, no rebind is requested, and executeBindings
        // never reads the model.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing to zero makes hasPendingBindings return false until invalidateAll runs
            // again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
