/*
 * Shows the message of the view model's latest status response in the loader layout's title text.
 * The status LiveData is observed in slot 0. A change to it, a new view model or a full
 * invalidation each raises a bit in dirtyFlags. executeBindings then reads the current ApiResponse
 * and writes its message, or null when there is no view model or no value.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.torvenor.digioupi.R;
import com.torvenor.digioupi.data.model.UpiDataResponse;
import com.torvenor.digioupi.data.remote.Status;
import com.torvenor.digioupi.ui.pennydrop.TorvenorPennyDropViewModel;
import app.network.ApiResponse;

public final class PennyDropLoaderBindingImpl extends PennyDropLoaderBinding {
    @Nullable
    public static final SparseIntArray viewIds;
    /**
     * Bits: 1 status LiveData, 4 view model, 16 full invalidation; mask 21 in executeBindings is
     * their union.
     */
    public long dirtyFlags = -1L;

    static {
        // Slots 2 to 5 are views with no expressions, listed so mapBindings fills the 6-slot
        // array; slot 0 is the root and slot 1 the title text.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.progressCircular_, 2);
        viewIds.put(R.id.img_secured_, 3);
        viewIds.put(R.id.tv_secured_, 4);
        viewIds.put(R.id.img_torvenor_, 5);
    }

    public PennyDropLoaderBindingImpl(DataBindingComponent bindingComponent, View root) {
        // null because this layout includes no other layouts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIds));
    }

    public PennyDropLoaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (AppCompatTextView)bindings[1]);
        AppCompatImageView bindingImpl = (AppCompatImageView) bindings[5];
        AppCompatImageView bindingImpl2 = (AppCompatImageView) bindings[3];
        ProgressBar bindingImpl3 = (ProgressBar) bindings[2];
        AppCompatTextView bindingImpl5 = (AppCompatTextView) bindings[4];
        ((ConstraintLayout)bindings[0]).setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces any pending bits with bit 16, which is inside mask 21, so the title is
            // rewritten.
            this.dirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        boolean pending;
        synchronized(this) {
            pending = this.dirtyFlags != 0L;
        }
        return pending;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ids 1 and 3 are only cast, so a value of the wrong type throws ClassCastException; id 4
        // sets the view model; other ids return false.
        boolean variableSet = true;
        if (1 == variableId) {
            Status variable2 = (Status) variable;
        }
        else if (4 == variableId) {
            setViewModel((TorvenorPennyDropViewModel) variable);
        }
        else if (3 != variableId) {
            variableSet = false;
        }
        else {
            UpiDataResponse variable3 = (UpiDataResponse) variable;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registration executeBindings makes, so every other slot is ignored.
        if (localFieldId != 0) {
            return false;
        }
        LiveData response = (LiveData) object;
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        String text;
        synchronized (this) {
            // Copy and clear under the lock so a change during the pass raises bits for the next
            // one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        TorvenorPennyDropViewModel viewModel2 = this.viewModel;
        if ((dirtyFlags & 21L) != 0) {
            LiveData response = null;
            if ((dirtyFlags & 21L) != 0) {
                if (viewModel2 != null) {
                    response = viewModel2.getStatusLiveData();
                }
                // Moved on each pass to the current view model's LiveData; a null argument drops
                // the previous observer.
                updateLiveDataRegistration(0, response);
                ApiResponse value = response != null ? (ApiResponse) response.getValue() : null;
                // No view model or no current value leaves the text null.
                text = value != null ? value.message : null;
            }
            else {
                text = null;
            }
        }
        else {
            text = null;
        }
        if ((dirtyFlags & 21L) != 0) {
            // TextViewBindingAdapter.setText compares with the current text first, so an unchanged
            // message does not reset the view.
            TextViewBindingAdapter.setText(this.titleText, text);
        }
    }

    @Override
    public void setViewModel(@Nullable TorvenorPennyDropViewModel viewModel) {
        // Stored before bit 4 is raised so the scheduled rebind reads it; the 4 passed to
        // notifyPropertyChanged is the id setVariable routes here.
        this.viewModel = viewModel;
        synchronized(this) {
            this.dirtyFlags |= 4L;
        }
        notifyPropertyChanged(4);

        requestRebind();
    }

}
