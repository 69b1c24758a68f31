/*
 * Turns the view model's response status, payment state and error message into the status
 * include's texts and visibilities. The three sources are observed in slots 0 to 2, and
 * onFieldChange maps a change in each to a dirtyFlags bit. executeBindings then snapshots the
 * bits, recomputes only the values whose inputs changed and writes them to the views. The
 * visibility of the title, action and message texts also depends on getLastResponse, which is read
 * but not observed, so a new value there is picked up only when another input triggers a pass. A
 * click on the action text retries with the current error message.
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
import com.torvenor.digioupi.data.model.ReversePennyDropResponse;
import com.torvenor.digioupi.data.remote.Status;
import com.torvenor.digioupi.ui.pennydrop.TorvenorPennyDropViewModel;
import app.network.ApiResponse;

public final class PennyDropStatusBindingImpl extends PennyDropStatusBinding implements BindingCallback {
    @Nullable
    public static final SparseIntArray viewIds;
    @NonNull
    public final ClickCallback clickListener;
    /**
     * Bits: 1 status LiveData, 2 payment state, 4 error message, 32 view model, 64 full
     * invalidation. Masks 99 and 97 leave out the error-message bit; mask 100 keeps only it plus
     * view model and full.
     */
    public long dirtyFlags = -1L;

    static {
        // Slots 4 to 9 are views with no expressions, listed so mapBindings fills the 10-slot
        // array.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.data_tv_, 4);
        viewIds.put(R.id.img_success_, 5);
        viewIds.put(R.id.cons_secure, 6);
        viewIds.put(R.id.img_secured_, 7);
        viewIds.put(R.id.tv_secured_, 8);
        viewIds.put(R.id.img_torvenor, 9);
    }

    public PennyDropStatusBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, viewIds));
    }

    public PennyDropStatusBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 5 is the image, 0 the root container, 2 the title, 3 the action text and 1 the
        // message text.
        super(bindingComponent, root, (AppCompatImageView) bindings[5], (ConstraintLayout) bindings[0], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[1]);
        ConstraintLayout bindingImpl = (ConstraintLayout) bindings[6];
        ConstraintLayout bindingImpl2 = (ConstraintLayout) bindings[4];
        AppCompatImageView bindingImpl3 = (AppCompatImageView) bindings[9];
        AppCompatImageView bindingImpl4 = (AppCompatImageView) bindings[7];
        AppCompatTextView bindingImpl5 = (AppCompatTextView) bindings[8];
        this.container.setTag(null);
        this.titleText.setTag(null);
        this.actionText.setTag(null);
        this.messageText.setTag(null);
        setRootTag(root);
        this.clickListener = new ClickCallback(this);
        // Runs after clickListener exists, because the full bind it schedules attaches that
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 64 is inside every mask executeBindings tests, so the whole layout is redone.
            this.dirtyFlags = 64L;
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
        else if (3 == variableId) {
            ReversePennyDropResponse variable3 = (ReversePennyDropResponse) variable;
        }
        else if (4 != variableId) {
            variableSet = false;
        }
        else {
            setViewModel((TorvenorPennyDropViewModel) variable);
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots match executeBindings: 0 status LiveData, 1 payment state, 2 error message;
        // returning true asks for a rebind.
        switch(localFieldId) {
            case 0:
                LiveData response = (LiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 1L;
                    }
                    return true;
                }
                return false;
            case 1:
                ObservableField field1 = (ObservableField) object;
                return onStatusChanged(fieldId);
            case 2:
                ObservableField field2 = (ObservableField) object;
                return onTextChanged(fieldId);
            default:
                return false;
        }
    }

    public boolean onStatusChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }
            return true;
        } else {
            return false;
        }
    }

    public boolean onTextChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4L;
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        TorvenorPennyDropViewModel viewModel2 = this.viewModel;
        String message = null;
        int i2;
        int showProgressActionText;
        int i;
        int messageVisibility;
        String text;
        if ((dirtyFlags & 103L) != 0L) {
            long dirtyFlags2 = dirtyFlags & 99L;
            if (dirtyFlags2 != 0L) {
                LiveData response = null;
                if (viewModel2 != null) {
                    response = viewModel2.getStatusLiveData();
                }
                updateLiveDataRegistration(0, response);
                ApiResponse value = response != null ? (ApiResponse) response.getValue() : null;
                Status resource = value != null ? value.status : null;
                // 1 when the observed response is an ERROR, 0 otherwise, including when there is
                // no view model or no value.
                i2 = resource == Status.ERROR ? 1 : 0;
                if (dirtyFlags2 != 0L) {
                    if (i2 != 0) {
                        dirtyFlags |= 1024L;
                    }
                    else {
                        // Bit 512 lives only in the local copy and lets the payment-state block
                        // below run; it is set only when the response is not an error.
                        dirtyFlags |= 512L;
                    }
                }
            } else {
                i2 = 0;
            }
            long dirtyFlags3 = dirtyFlags & 97L;
            // The bits of 97 are a subset of those of 99, so i2 has always been computed when this
            // block runs.
            if (dirtyFlags3 != 0L) {
                Status PAPRequestPennydrop = null;
                if (viewModel2 != null) {
                    // The last response is read directly, so a change to it alone schedules no
                    // pass.
                    ApiResponse value2 = viewModel2.getLastResponse();
                    PAPRequestPennydrop = value2 != null ? value2.status : null;
                }

                boolean showProgress = PAPRequestPennydrop != Status.RETURNED;
                boolean showError = PAPRequestPennydrop == Status.ERROR;
                boolean showActionText = (i2 != 0) & showProgress;
                boolean showMessageText = showError & (i2 != 0);
                if (dirtyFlags3 != 0L) {
                    if (showActionText) {
                        dirtyFlags |= 4096L;
                    } else {
                        dirtyFlags |= 2048L;
                    }
                }
                if ((dirtyFlags & 97L) != 0L) {
                    if (showMessageText) {
                        dirtyFlags |= 65792L;
                    } else {
                        dirtyFlags |= 32896L;
                    }
                }
                // Example: observed ERROR with last ERROR shows title and action and hides the
                // message; observed ERROR with last RETURNED hides title and action and shows the
                // message; a non-error observed status hides title and action and shows the
                // message.
                showProgressActionText = showMessageText ? 0 : 8;
                i = showActionText ? 0 : 8;
                messageVisibility = showMessageText ? 8 : 0;
            } else {
                showProgressActionText = 0;
                i = 0;
                messageVisibility = 0;
            }
            if ((dirtyFlags & 100L) != 0) {
                // Registered in slot 2 so edits to the error message re-run this block; its value
                // becomes the title text.
                ObservableField field = viewModel2 != null ? viewModel2.getErrorMessage() : null;
                updateRegistration(2, field);
                if (field != null) {
                    text = (String) field.get();
                } else {
                    text = null;
                }
            } else {
                text = null;
            }
        } else {
            text = null;
            showProgressActionText = 0;
            i = 0;
            i2 = 0;
            messageVisibility = 0;
        }
        boolean showFailure;
        boolean notSuccess;
        // Payment state is read and observed only when the response is not an error; otherwise its
        // registration is left as it was.
        if ((dirtyFlags & 512L) != 0L) {
            ObservableField observableStatus = null;
            if (viewModel2 != null) {
                observableStatus = viewModel2.getPaymentState();
            }
            showFailure = true;
            updateRegistration(1, observableStatus);
            String status = observableStatus != null ? (String) observableStatus.get() : null;
            // A null status, or any value other than exactly "success", counts as not successful.
            notSuccess = !"success".equals(status);
        } else {
            showFailure = true;
            notSuccess = false;
        }
        long sdkMessage = dirtyFlags & 99L;
        if (sdkMessage != 0L) {
            // An error response always reads as a failure; otherwise the status value decides
            if (i2 == 0) {
                showFailure = notSuccess;
            }
            if (sdkMessage != 0L) {
                if (showFailure) {
                    dirtyFlags |= 16384L;
                }
                else {
                    dirtyFlags |= 8192L;
                }
            }
            // Example: status SUCCESS with payment state "success" gives Success; the same status
            // with payment state null gives Failure; status ERROR gives Failure whatever the
            // payment state.
            message = showFailure ? "Failure" : "Success";
        }
        // The title's text follows mask 100 while its visibility follows mask 97, so each is
        // refreshed only when its own inputs change.
        if ((100 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.titleText, text);

        }
        if ((97 & dirtyFlags) != 0) {
            this.titleText.setVisibility(showProgressActionText);
            this.actionText.setVisibility(i);
            this.messageText.setVisibility(messageVisibility);
        }
        if ((64 & dirtyFlags) != 0) {
            // Attached only on full invalidation, since the listener itself never changes.
            this.actionText.setOnClickListener(this.clickListener);
        }
        if ((99 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.messageText, message);
        }
    }

    @Override
    public void setViewModel(@Nullable TorvenorPennyDropViewModel viewModel) {
        // Stored before bit 32 is raised so the scheduled rebind reads it.
        this.viewModel = viewModel;
        synchronized(this) {
            this.dirtyFlags |= 32L;
        }
        notifyPropertyChanged(4);

        requestRebind();
    }

    @Override
    public void onClick() {
        // Does nothing without a view model or an error-message field; otherwise retries with the
        // field's current value, which may be null.
        TorvenorPennyDropViewModel viewModel = this.viewModel;
        if (viewModel == null) {
            return;
        }
        ObservableField titleValue = viewModel.getErrorMessage();
        if (titleValue == null) {
            return;
        }
        viewModel.retryClicked((String) titleValue.get());
    }

}
