/*
 * Keeps the views of the penny-drop screen in step with TorvenorPennyDropViewModel. The status
 * LiveData and the loading ObservableBoolean of the view model are observed through registration
 * slots 0 and 3. onFieldChange turns each change into a bit of dirtyFlags, and a later
 * executeBindings pass reads the bits once, clears them and sets visibility on the two included
 * bindings, the icon and loaderGroup. With no view model the status reads as null and display as
 * false, so header, loaderGroup and emptyState end up hidden and only the icon is shown. A click
 * on the icon reaches onClick, which posts a cancel to the view model.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import callback.BindingCallback;
import callback.ClickCallback;
import com.torvenor.digioupi.R;
import com.torvenor.digioupi.data.model.ReversePennyDropResponse;
import com.torvenor.digioupi.data.remote.Status;
import com.torvenor.digioupi.ui.pennydrop.TorvenorPennyDropViewModel;
import app.network.ApiResponse;

/**
 * Binds the screen layout to TorvenorPennyDropViewModel and drives two included layouts. Dirty bits: 1
 * response LiveData, 2 and 4 the included bindings, 8 display, 64 view model, 128 full
 * invalidation.
 */
public final class PennyDropBindingImpl extends PennyDropBinding implements BindingCallback {
    /**
     * Tells mapBindings that the view in slot 1 includes the status and loader layouts, and that
     * their bindings go in slots 4 and 5.
     */
    @Nullable
    public static final IncludedLayouts includedLayouts;
    /**
     * Maps ids of views without binding expressions to slots 6 to 15 so mapBindings can fill the
     * whole 16-slot array.
     */
    @Nullable
    public static final SparseIntArray viewIds;
    /**
     * One listener for the icon, created with this binding as its callback target and attached by
     * executeBindings on full invalidation.
     */
    @NonNull
    public final ClickCallback clickListener;
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with the
     * full-invalidation bit alone. Every read and write is under synchronized(this).
     */
    public long dirtyFlags = -1L;
    @NonNull
    public final Group loaderGroup;

    static {
        // 16 is the total number of binding slots, the same size passed to mapBindings.
        includedLayouts = new IncludedLayouts(16);
        includedLayouts.setIncludes(1, new String[]{"torvenor_penny_drop_status", "torvenor_penydrop_loader"}, new int[]{4, 5}, new int[]{R.layout.torvenor_penny_drop_status, R.layout.torvenor_penydrop_loader});
        viewIds = new SparseIntArray();
        viewIds.put(R.id.tv_setup, 6);
        viewIds.put(R.id.text_redirect, 7);
        viewIds.put(R.id.recyclerView_container, 8);
        viewIds.put(R.id.img_upi, 9);
        viewIds.put(R.id.img, 10);
        viewIds.put(R.id.view_divider, 11);
        viewIds.put(R.id.cons_secure, 12);
        viewIds.put(R.id.img_secured, 13);
        viewIds.put(R.id.tv_secured, 14);
        viewIds.put(R.id.img_torvenor, 15);
    }

    public PennyDropBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Finds the 16 views in the inflated tree by tag, id and include and passes them on as an
        // array indexed by slot.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, includedLayouts, viewIds));
    }

    public PennyDropBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 5 holds the loader include binding, slot 4 the status include binding, slot 2 the
        // icon and slot 8 the list; the superclass keeps them in its fields.
        super(bindingComponent, root, (PennyDropLoaderBinding) bindings[5], (PennyDropStatusBinding) bindings[4], (ImageView) bindings[2], (RecyclerView) bindings[8]);
        ConstraintLayout bindingImpl = (ConstraintLayout) bindings[12];
        AppCompatImageView bindingImpl2 = (AppCompatImageView) bindings[10];
        AppCompatImageView bindingImpl3 = (AppCompatImageView) bindings[15];
        AppCompatImageView bindingImpl4 = (AppCompatImageView) bindings[13];
        AppCompatImageView bindingImpl5 = (AppCompatImageView) bindings[9];
        AppCompatTextView bindingImpl6 = (AppCompatTextView) bindings[7];
        AppCompatTextView bindingImpl7 = (AppCompatTextView) bindings[14];
        AppCompatTextView bindingImpl8 = (AppCompatTextView) bindings[6];
        View bindingImpl9 = (View) bindings[11];
        // Registers header and emptyState as contained bindings, so a rebind they request goes
        // through this binding.
        setContainedBinding(this.header);
        setContainedBinding(this.emptyState);
        // Clears the binding tags that mapBindings used to find these views.
        this.icon.setTag(null);
        ((ScrollView)bindings[0]).setTag(null);
        ((ConstraintLayout)bindings[1]).setTag(null);
        this.loaderGroup = (Group) bindings[3];
        this.loaderGroup.setTag(null);
        // Tags the root with this binding so the data binding library can find the binding again
        // from the view.
        setRootTag(root);
        this.clickListener = new ClickCallback(this);
        // Must come after clickListener is assigned, because the full bind it schedules attaches
        // that listener to the icon.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs: any pending bits are folded into bit 128, which passes every
        // mask executeBindings tests.
        synchronized(this) {
            this.dirtyFlags = 128L;
        }
        // Included bindings keep their own flags, so each is invalidated separately before the
        // rebind is requested.
        this.emptyState.invalidateAll();
        this.header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own flags first, then each included binding in turn; the first source with pending work
        // answers true.
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        boolean emptyStatePendingBinding = this.emptyState.hasPendingBindings();
        if (emptyStatePendingBinding) {
            return true;
        }
        boolean headerPendingBinding = this.header.hasPendingBindings();
        if (headerPendingBinding) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ids 1 and 3 are accepted but only cast, so a value of the wrong type throws
        // ClassCastException; id 4 sets the view model; any other id returns false to report it
        // was not handled.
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
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passed on to both included bindings so their LiveData observers follow the same
        // lifecycle as this one.
        super.setLifecycleOwner(lifecycleOwner);
        this.emptyState.setLifecycleOwner(lifecycleOwner);
        this.header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the registrations made in executeBindings; returning true asks the
        // library to schedule a rebind, false leaves the change ignored.
        switch (localFieldId) {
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
                PennyDropLoaderBinding pennyDropLoaderBinding = (PennyDropLoaderBinding) object;
                return onIncludedStateChanged(fieldId);
            case 2:
                PennyDropStatusBinding pennyDropStatusBinding = (PennyDropStatusBinding) object;
                return onPayStatusChanged(fieldId);
            case 3:
                ObservableBoolean observableBoolean = (ObservableBoolean) object;
                return onDisplayChanged(fieldId);
            default:
                return false;
        }
    }

    /**
     * Sets bit 2 only for field 0 of the slot-1 object; any other field returns false.
     */
    public boolean onIncludedStateChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }
            return true;
        } else {
            return false;
        }
    }

    public boolean onPayStatusChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4L;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Bit 8 lies inside mask 201 but outside 193, so a change of the loading flag reapplies the
     * emptyState and loaderGroup visibility but not the header or icon.
     */
    public boolean onDisplayChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 8L;
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Copy and clear under the lock: a change that arrives while views are being set raises
        // new bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        TorvenorPennyDropViewModel viewModel2 = this.viewModel;
        // 201 covers bits 1, 8, 64 and 128; when none is set, no visibility is written below, so
        // the else-branch defaults are never applied to a view.
        long dirtyFlagsResponse = dirtyFlags & 201L;
        boolean display;
        boolean isError;
        boolean notLoading;
        int loaderGroupVisibility;
        int showProgressBar;
        int iconVisibility;
        if (dirtyFlagsResponse != 0L) {
            Status PAPRequestPennydrop = null;
            LiveData response;
            ObservableBoolean observableBoolean;
            if (viewModel2 != null) {
                response = viewModel2.getStatusLiveData();
                observableBoolean = viewModel2.isLoading();
            } else {
                observableBoolean = null;
                response = null;
            }
            // Re-registering on each pass moves the observers to the current view model's objects;
            // a null argument drops the old observer.
            updateLiveDataRegistration(0, response);
            updateRegistration(3, observableBoolean);
            ApiResponse value = response != null ? (ApiResponse) response.getValue() : null;
            // No view model or no loading observable reads as false.
            display = observableBoolean != null ? observableBoolean.get() : false;
            if (value != null) {
                PAPRequestPennydrop = value.status;
            }
            boolean displayNot = !display;
            // A missing response gives a null status, which counts as neither error nor success
            // but as not loading.
            isError = PAPRequestPennydrop == Status.ERROR;
            notLoading = PAPRequestPennydrop != Status.LOADING;
            boolean isSuccess = PAPRequestPennydrop == Status.SUCCESS;
            if (dirtyFlagsResponse != 0L) {
                if (isError) {
                    dirtyFlags |= 8192L;
                } else {
                    dirtyFlags |= 4096L;
                }
            }
            // The group is shown only for a successful response while display is off
            boolean showLoaderGroup = isSuccess & displayNot;
            if ((dirtyFlags & 201L) != 0L) {
                if (showLoaderGroup) {
                    dirtyFlags |= 32768L;
                } else {
                    dirtyFlags |= 16384L;
                }
            }
            // 0 and 8 are View.VISIBLE and View.GONE. Example: status SUCCESS with display false
            // gives 0; status SUCCESS with display true gives 8.
            loaderGroupVisibility = showLoaderGroup ? 0 : 8;
            // 193 leaves out the display bit, so header and icon are recomputed only for response,
            // view-model or full changes.
            long dirtyFlagsLoading = dirtyFlags & 193L;
            if (dirtyFlagsLoading != 0L) {
                boolean loading = PAPRequestPennydrop == Status.LOADING;
                if (dirtyFlagsLoading != 0L) {
                    if (loading) {
                        dirtyFlags |= 2560L;
                    } else {
                        dirtyFlags |= 1280L;
                    }
                }
                // Status LOADING shows the header root and hides the icon; any other status, null
                // included, does the reverse.
                showProgressBar = loading ? 0 : 8;
                iconVisibility = loading ? 8 : 0;
            } else {
                // Reached only when no 193 bit is set, and then the block that would use these
                // values is skipped.
                showProgressBar = 0;
                iconVisibility = 0;
            }
        } else {
            display = false;
            loaderGroupVisibility = 0;
            showProgressBar = 0;
            iconVisibility = 0;
            isError = false;
            notLoading = false;
        }
        long dirtyFlagsStatus = dirtyFlags & 201L;
        int emptyStateVisibility;
        if (dirtyFlagsStatus != 0L) {
            // The status view is shown when not loading and either an error occurred or display is on
            boolean showStatus = notLoading & (isError ? true : display);
            if (dirtyFlagsStatus != 0L) {
                if (showStatus) {
                    dirtyFlags |= 131072L;
                } else {
                    dirtyFlags |= 65536L;
                }
            }
            emptyStateVisibility = showStatus ? 0 : 8;
        } else {
            emptyStateVisibility = 0;
        }
        if ((193L & dirtyFlags) != 0) {
            this.header.getRoot().setVisibility(showProgressBar);
            this.icon.setVisibility(iconVisibility);
        }
        if ((201L & dirtyFlags) != 0) {
            this.emptyState.getRoot().setVisibility(emptyStateVisibility);
            this.loaderGroup.setVisibility(loaderGroupVisibility);
        }
        // The listener never changes, so it is attached only when bit 128 is set.
        if ((128L & dirtyFlags) != 0) {
            this.icon.setOnClickListener(this.clickListener);
        }
        // Included bindings are flushed after this binding's views are set, so their own pending
        // changes are applied in the same pass.
        ViewDataBinding.executeBindingsOn(this.emptyState);
        ViewDataBinding.executeBindingsOn(this.header);
    }

    @Override
    public void setViewModel(@Nullable TorvenorPennyDropViewModel viewModel) {
        // Stored before the bit is raised so the rebind that follows reads the new view model.
        this.viewModel = viewModel;
        synchronized(this) {
            this.dirtyFlags |= 64L;
        }
        // 4 is the same id that setVariable routes to this method.
        notifyPropertyChanged(4);
        requestRebind();
    }

    @Override
    public void onClick() {
        // Read once into a local so the null check and the call see the same view model.
        TorvenorPennyDropViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            // LiveData.setValue must run on the main thread, which is where click handlers run.
            viewModel.getCancelledLiveData().setValue(Boolean.TRUE);
        }
    }

}
