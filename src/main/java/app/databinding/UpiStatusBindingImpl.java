/*
 * Shows either an error, with its title and a retry action, or a Success or Failure line, all
 * derived from the view model. Setters and change callbacks only record dirty bits and request a
 * rebind. executeBindings takes and clears the bits under the lock, re-registers the response
 * LiveData and the error message field, and recomputes every view from them. A click on the action
 * text goes through a ClickCallback back to onClick, which asks the view model to retry.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import callback.BindingCallback;
import callback.ClickCallback;
import com.torvenor.digioupi.R;
import com.torvenor.digioupi.data.model.UpiDataResponse;
import com.torvenor.digioupi.data.remote.Status;
import com.torvenor.digioupi.ui.upiscreen.TorvenorUpiViewModel;
import app.network.ApiResponse;

/**
 * Binds the mandate sheet's status layout: on an error the message and a retry action, otherwise the result
 * of the mandate. Dirty bits: 1 response LiveData, 2 error message, 4 view model, 8 mandate, 16 full
 * invalidation.
 */
public final class UpiStatusBindingImpl extends UpiStatusBinding implements BindingCallback {
    /**
     * Only the success image is looked up by id, in slot 4; the root, messageText, titleText and
     * actionText fill slots 0 to 3 from their tags.
     */
    @Nullable
    public static final SparseIntArray viewIds;
    @NonNull
    public final ClickCallback clickListener;
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 16.
     */
    public long dirtyFlags = -1L;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.img_success, 4);
    }

    public UpiStatusBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIds));
    }

    public UpiStatusBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (AppCompatImageView) bindings[4], (ConstraintLayout) bindings[0], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[1]);
        this.container.setTag(null);
        this.titleText.setTag(null);
        this.actionText.setTag(null);
        this.messageText.setTag(null);
        setRootTag(root);
        // Built before invalidateAll, because the pass that invalidation schedules attaches it to
        // actionText.
        this.clickListener = new ClickCallback(this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, so pending bits are replaced by 16. That value alone still
            // passes the 31 mask and also reattaches the click listener.
            this.dirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (3 == variableId) {
            setUpiResponse((UpiDataResponse) variable);
        } else if (4 == variableId) {
            setViewModel((TorvenorUpiViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0, the response LiveData, sets bit 1, and slot 1, the error message field, sets bit
        // 2; a fieldId other than 0 is ignored. For example, a new error message arrives as (1,
        // field, 0) and sets bit 2.
        if (fieldId != 0 || localFieldId > 1) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= localFieldId == 0 ? 1L : 2L;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        TorvenorUpiViewModel viewModel2 = this.viewModel;
        // 31 covers bits 1, 2, 4, 8 and 16, so any recorded change, including 8 from
        // setUpiResponse, recomputes every view below.
        if ((dirtyFlags & 31L) == 0L) {
            return;
        }
        LiveData<ApiResponse> response = viewModel2 != null ? viewModel2.getResponseLiveData() : null;
        ObservableField<String> errorMessage = viewModel2 != null ? viewModel2.getErrorMessage() : null;
        // Slots 0 and 1 here match the ids that onFieldChange maps to bits 1 and 2; a null value
        // drops the previous registration.
        updateLiveDataRegistration(0, response);
        updateRegistration(1, errorMessage);
        ApiResponse value = response != null ? response.getValue() : null;
        boolean isError = value != null && value.status == Status.ERROR;
        String status = viewModel2 != null ? viewModel2.getStatusText().get() : null;
        // Case-insensitive match on two status strings; a null status gives false, so messageText
        // reads Failure.
        boolean success = "register_success".equalsIgnoreCase(status) || "auth_success".equalsIgnoreCase(status);
        // 0 and 8 are View.VISIBLE and View.GONE.
        this.titleText.setVisibility(isError ? 0 : 8);
        this.actionText.setVisibility(isError ? 0 : 8);
        this.messageText.setVisibility(isError ? 8 : 0);
        TextViewBindingAdapter.setText(this.titleText, errorMessage != null ? errorMessage.get() : null);
        TextViewBindingAdapter.setText(this.messageText, success ? "Success" : "Failure");
        // Only a full invalidation attaches the listener, so it is set once after construction and
        // again on any later invalidateAll.
        if ((dirtyFlags & 16L) != 0L) {
            this.actionText.setOnClickListener(this.clickListener);
        }
    }

    @Override
    public void setViewModel(@Nullable TorvenorUpiViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            this.dirtyFlags |= 4L;
        }
        notifyPropertyChanged(4);
        requestRebind();
    }

    @Override
    public void setUpiResponse(@Nullable UpiDataResponse upiResponse) {
        this.upiResponse = upiResponse;
        synchronized(this) {
            this.dirtyFlags |= 8L;
        }
        notifyPropertyChanged(3);
        requestRebind();
    }

    @Override
    public void onClick() {
        // Reads the view model at click time. With none set the click does nothing; otherwise the
        // current error message goes to retryClicked.
        TorvenorUpiViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.retryClicked(viewModel.getErrorMessage().get());
        }
    }
}
