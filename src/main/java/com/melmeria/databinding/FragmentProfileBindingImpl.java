/*
 * Fills FragmentProfileBinding with the 31 views of the profile layout and holds a
 * ProfileViewModel reference. The static table numbers the IDs 1 to 31, the public constructor
 * builds a 32-slot array with the root ScrollView at 0, and the private constructor passes the
 * views in superclass order. A dirty-flag long under the instance lock marks pending rebinds.
 * executeBindings only clears it, because no view takes its value from the model.
 */
package com.melmeria.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melmeria.R;

public class FragmentProfileBindingImpl extends FragmentProfileBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots follow registration order. After the toolbar and profile entries, each item ID is
        // followed by its icon and text IDs, and tv_app_version ends the table at 31.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_container, 1);
        sViewsWithIds.put(R.id.back_arrow, 2);
        sViewsWithIds.put(R.id.toolbar_title, 3);
        sViewsWithIds.put(R.id.profile_icon, 4);
        sViewsWithIds.put(R.id.profile_name, 5);
        sViewsWithIds.put(R.id.profile_phone, 6);
        sViewsWithIds.put(R.id.profile_email, 7);
        sViewsWithIds.put(R.id.item_send_email, 8);
        sViewsWithIds.put(R.id.icon_email, 9);
        sViewsWithIds.put(R.id.text_send_email_title, 10);
        sViewsWithIds.put(R.id.text_send_email_des, 11);
        sViewsWithIds.put(R.id.item_call_us, 12);
        sViewsWithIds.put(R.id.icon_phone, 13);
        sViewsWithIds.put(R.id.text_call_us_title, 14);
        sViewsWithIds.put(R.id.text_call_us_des, 15);
        sViewsWithIds.put(R.id.item_privacy_policy, 16);
        sViewsWithIds.put(R.id.icon_privacy, 17);
        sViewsWithIds.put(R.id.text_privacy_title, 18);
        sViewsWithIds.put(R.id.text_privacy_des, 19);
        sViewsWithIds.put(R.id.item_about_us_container, 20);
        sViewsWithIds.put(R.id.icon_about_us, 21);
        sViewsWithIds.put(R.id.text_about_title, 22);
        sViewsWithIds.put(R.id.text_about_des, 23);
        sViewsWithIds.put(R.id.item_terms_conditions, 24);
        sViewsWithIds.put(R.id.icon_term, 25);
        sViewsWithIds.put(R.id.text_term_title, 26);
        sViewsWithIds.put(R.id.text_term_des, 27);
        sViewsWithIds.put(R.id.item_logout_container, 28);
        sViewsWithIds.put(R.id.icon_logout, 29);
        sViewsWithIds.put(R.id.text_logout_title, 30);
        sViewsWithIds.put(R.id.tv_app_version, 31);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public FragmentProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 32 slots: the root plus the 31 registered IDs. Adding a view to the table means raising
        // this count as well.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private FragmentProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the superclass parameter order, which is not slot order. For example, the
        // first argument is slot 2 (R.id.back_arrow) and the second is slot 21
        // (R.id.icon_about_us). Swapping two indices of the same view type would still compile but
        // bind the wrong view.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[31]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clears the root's own tag before setRootTag stores this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial value with 0x2 and asks for a first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Every access to the flags locks this instance, so a set and a clear cannot interleave.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // ID 4 is cast to ProfileViewModel, and any other ID returns false.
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
        // Stores the model only. No flag changes and no rebind follows.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero local fields were registered, and this returns false for any field.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // After this, hasPendingBindings reports false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
