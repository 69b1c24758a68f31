/*
 * Keeps the loader's text view showing the message of the view model's current response.
 * setViewModel and LiveData change callbacks only set dirty bits and ask for a rebind.
 * executeBindings later takes the bits, re-reads the response, moves the LiveData registration to
 * it and sets the text. The bits are read and written under the object's lock, while the view
 * model reference is read once per pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.network.ApiResponse;

import com.torvenor.digioupi.R;
import com.torvenor.digioupi.data.model.UpiDataResponse;
import com.torvenor.digioupi.data.remote.Status;
import com.torvenor.digioupi.ui.upiscreen.TorvenorUpiViewModel;

public final class UpiLoaderBindingImpl extends UpiLoaderBinding  {

    /**
     * Maps layout ids to slots in the bindings array. Slots 0 and 1 are the root and textView,
     * which are found by tag instead.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.progressCircular, 2);
        sViewsWithIds.put(R.id.cons_secure, 3);
        sViewsWithIds.put(R.id.img_secured_, 4);
        sViewsWithIds.put(R.id.tv_secured_, 5);
        sViewsWithIds.put(R.id.img_torvenor, 6);
    }

    /**
     * mapBindings fills the 7 slots from the view tree: tags place slots 0 and 1, this table
     * places the rest, and null means there are no included layouts.
     */
    public UpiLoaderBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 7 is the total number of view slots, root included.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    /**
     * Expects slot 0 to be the root ConstraintLayout and slot 1 the text view, as mapBindings
     * placed them from their tags.
     */
    public UpiLoaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        ConstraintLayout secureLayout = (ConstraintLayout) bindings[3];
        AppCompatImageView torvenorLogo = (AppCompatImageView) bindings[6];
        AppCompatImageView securedIcon = (AppCompatImageView) bindings[4];
        ProgressBar progressBar = (ProgressBar) bindings[2];
        AppCompatTextView securedText = (AppCompatTextView) bindings[5];
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // The tags used to locate views are cleared once they are mapped.
        this.textView.setTag(null);
        // setRootTag marks the root so that DataBindingUtil.getBinding on it returns this binding.
        setRootTag(root);
        // Forces the first executeBindings to evaluate every expression.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x10 lies inside the 0x15 mask, so the next pass rereads viewModel.response and
                // sets the text.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, even one outside the 0x15 mask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 4 routes to setViewModel; an id not matched here returns false, telling the caller
        // the variable is not part of this layout.
        if (1 == variableId) {
            Status status = (Status) variable;
        }
        else if (4 == variableId) {
            setViewModel((TorvenorUpiViewModel) variable);
        }
        else if (3 == variableId) {
            UpiDataResponse upiData = (UpiDataResponse) variable;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setViewModel(TorvenorUpiViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x4 lies inside the 0x15 mask, so a new view model triggers a fresh read of its
            // response.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            // Local field 0 is the LiveData registered in executeBindings. No other local field is
            // observed.
            return onChangeViewModelResponse((androidx.lifecycle.LiveData<app.network.ApiResponse>) object, fieldId);
        default:
            return false;
        }
    }
    private boolean onChangeViewModelResponse(androidx.lifecycle.LiveData<app.network.ApiResponse> ViewModelResponse, int fieldId) {
        // Only a whole-value change (fieldId 0) marks the text dirty. Returning true makes the
        // base class schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock. A change arriving during this pass sets
            // them again and schedules another pass, so it is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<app.network.ApiResponse> viewModelResponse = null;
        java.lang.String uiMessage = null;
        // Read once into a local so the whole pass uses one view model even if setViewModel runs
        // meanwhile; that call sets 0x4 again and gets a pass of its own.
        com.torvenor.digioupi.ui.upiscreen.TorvenorUpiViewModel viewModel = this.viewModel;

        // 0x15 is 0x1 | 0x4 | 0x10. For example, after setViewModel alone the flags are 0x4, and
        // 0x4 & 0x15 is 0x4, so the response is read again.
        if ((dirtyFlags & 0x15L) != 0) {


                // read viewModel.response
                viewModelResponse = (viewModel != null) ? viewModel.getResponseLiveData() : null;
                // Observes the current LiveData and drops the previous one when the view model
                // changes. Passing null stops observing.
                updateLiveDataRegistration(0, viewModelResponse);
                // read viewModel.response.getValue()
                ApiResponse viewModelResponseMessage = (viewModelResponse != null) ? viewModelResponse.getValue() : null;

                if((dirtyFlags & 0x15L) != 0) {
                    // With no response value or no view model, uiMessage stays null and the text
                    // is set to null.
                    if(viewModelResponseMessage != null) {
                            // read viewModel.response.message
                            uiMessage = viewModelResponseMessage.message;
                    }
                }
        }
        // Every pass that clears the mask writes the text. A new view model with no response value
        // yet therefore leaves the text empty instead of showing the old message.
        if ((dirtyFlags & 0x15L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, uiMessage);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.response
        flag 2 (0x4L): viewModel
        flag 4 (0x10L): invalidate all
    flag mapping end*/
}
