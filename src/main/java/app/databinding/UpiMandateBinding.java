/*
 * Binds the UPI mandate screen: it fills the mandate text views from a UpiDataResponse and
 * switches views between visible and gone. The visibility choices depend on the status in the view
 * model's response LiveData, on the view model's isLoading observable and on whether the response
 * status is "partial". Setters and observable callbacks only OR bits into dirtyFlags and request a
 * rebind, and executeBindings later takes and clears those bits under the lock and recomputes only
 * the values whose inputs changed. Two included layouts, status and loader, are invalidated,
 * handed the lifecycle owner and executed alongside this binding. A click on the authorize button
 * sets the view model's transactionCancelled LiveData to true.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenor.digioupi.R;
import com.torvenor.digioupi.data.model.UpiDataResponse;
import com.torvenor.digioupi.data.remote.Status;
import com.torvenor.digioupi.ui.upiscreen.TorvenorUpiViewModel;

import callback.BindingCallback;
import callback.ClickCallback;
import app.network.ApiResponse;

public final class UpiMandateBinding extends TorvenorUpiLayoutBinding implements BindingCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final AppCompatTextView dateRangeText;
    @NonNull
    public final AppCompatTextView frequencyText;
    @NonNull
    public final Group authGroup;
    @NonNull
    public final Group partialGroup;
    @Nullable
    public final ClickCallback clickListener;
    // Each bit marks a bound value that changed since the last executeBindings()
    public long dirtyFlags;

    static {
        // 29 is the total binding slot count; slot 1, the inner ConstraintLayout, hosts the status
        // layout at slot 12 and the loader at slot 13.
        sIncludes = new ViewDataBinding.IncludedLayouts(29);
        sIncludes.setIncludes(1,
            new String[]{"torvenor_status_layout", "torvenor_loader"}, new int[]{12, 13},
            new int[]{R.layout.torvenor_status_layout, R.layout.torvenor_loader});
        // Views that have ids but no binding expressions get slots 14 to 28; of these only slot
        // 23, the RecyclerView, is passed to the superclass.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cons_data, 14);
        sViewsWithIds.put(R.id.tv_create_manadate, 15);
        sViewsWithIds.put(R.id.tv_purpose, 16);
        sViewsWithIds.put(R.id.tv_start_end_date, 17);
        sViewsWithIds.put(R.id.guideline, 18);
        sViewsWithIds.put(R.id.text_max_amount, 19);
        sViewsWithIds.put(R.id.tv_debit_frequency, 20);
        sViewsWithIds.put(R.id.tv_setup, 21);
        sViewsWithIds.put(R.id.text_redirect, 22);
        sViewsWithIds.put(R.id.recyclerView, 23);
        sViewsWithIds.put(R.id.img_upi, 24);
        sViewsWithIds.put(R.id.img, 25);
        sViewsWithIds.put(R.id.img_secured, 26);
        sViewsWithIds.put(R.id.tv_secured, 27);
        sViewsWithIds.put(R.id.img_torvenor, 28);
    }

    public UpiMandateBinding(@NonNull DataBindingComponent bindingComponent,
                             @NonNull View root) {
        // mapBindings walks the inflated tree once and fills a 29-slot array from sIncludes and
        // sViewsWithIds, so the slot indices used below must match those tables.
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent,
                        root, 29, sIncludes, sViewsWithIds));
    }

    public UpiMandateBinding(DataBindingComponent bindingComponent,
                             View root,
                             Object[] bindings) {
        // The superclass takes its views in its own parameter order, so changing a slot index here
        // points an inherited field at a different view.
        super(bindingComponent, root,
            (ConstraintLayout) bindings[9],
            (UpiLoaderBinding) bindings[13],
            (UpiStatusBinding) bindings[12],
            (ImageView) bindings[6],
            (RecyclerView) bindings[23],
            (AppCompatTextView) bindings[2],
            (AppCompatTextView) bindings[7],
            (AppCompatTextView) bindings[4],
            (View) bindings[8]);
        // All bits are set until invalidateAll at the end replaces them with the single
        // full-invalidation bit.
        this.dirtyFlags = -1L;
        this.partialHeader.setTag(null);
        // Marks the included loader and status bindings as children of this binding.
        setContainedBinding(this.loaderLayout);
        setContainedBinding(this.statusLayout);
        // Clearing tags removes the markers mapBindings used to locate each view.
        this.authorizeButton.setTag(null);
        ((ScrollView) bindings[0]).setTag(null);
        ((ConstraintLayout) bindings[1]).setTag(null);
        this.authGroup = (Group) bindings[10];
        this.authGroup.setTag(null);
        this.partialGroup = (Group) bindings[11];
        this.partialGroup.setTag(null);
        this.dateRangeText = (AppCompatTextView) bindings[3];
        this.dateRangeText.setTag(null);
        this.frequencyText = (AppCompatTextView) bindings[5];
        this.frequencyText.setTag(null);
        this.purposeText.setTag(null);
        this.descriptionText.setTag(null);
        this.amountText.setTag(null);
        this.partialFooter.setTag(null);
        setRootTag(root);
        // The listener is built around this binding, which implements BindingCallback;
        // executeBindings attaches it to the authorize button only on a full invalidation.
        this.clickListener = new ClickCallback(this);
        // This must run last, because it touches the included layouts and every view field
        // assigned above.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 256 is the full-invalidation bit, and every input mask in executeBindings contains
            // it, so the next pass recomputes and applies everything.
            dirtyFlags = 256;
        }
        // The included layouts keep their own dirty state, so they are invalidated separately.
        statusLayout.invalidateAll();
        loaderLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included layout also counts as pending for this binding.
        if (statusLayout.hasPendingBindings()) {
            return true;
        }
        if (loaderLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids 3 and 4 match the notifyPropertyChanged ids in setUpiData and setViewModel; an
        // unknown id returns false to show it was not taken.
        if (1 == variableId) {
            Status status = (Status) variable;
        } else if (3 == variableId) {
            setUpiData((UpiDataResponse) variable);
        } else if (4 == variableId) {
            setViewModel((TorvenorUpiViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setUpiData(@Nullable UpiDataResponse upiData) {
        this.upiResponse = upiData;
        synchronized (this) {
            // Bit 64 drives the text views and every visibility that depends on the "partial"
            // status.
            dirtyFlags |= 64;
        }
        notifyPropertyChanged(3);
        // requestRebind schedules executeBindings instead of updating the views right away.
        super.requestRebind();
    }

    @Override
    public final void setViewModel(@Nullable TorvenorUpiViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 128 makes the next pass re-read the LiveData and both observables and register
            // them again with the new view model.
            dirtyFlags |= 128;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The owner goes to both included layouts as well; the response LiveData registered in
        // executeBindings is observed only once an owner is set.
        super.setLifecycleOwner(lifecycleOwner);
        statusLayout.setLifecycleOwner(lifecycleOwner);
        loaderLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given at registration: 0 response LiveData, 1 processing flag,
        // 4 accepted flag, while 2 and 3 route to the loader and status handlers.
        switch (localFieldId) {
            case 0:
                // fieldId 0 means the whole observable changed; any other property id is reported
                // as unhandled.
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 1;
                    }
                    return true;
                }
                return false;
            case 1:
                return onChangeViewModelProcessingFlag(fieldId);
            case 2:
                return onChangeLoaderLayout(fieldId);
            case 3:
                return onChangeStatusLayout(fieldId);
            case 4:
                return onChangeViewModelAcceptedFlag(fieldId);
        }
        return false;
    }

    /**
     * Each handler maps its source to one dirty bit: processing flag 2, loader layout 4, status
     * layout 8, accepted flag 16.
     */
    public final boolean onChangeViewModelProcessingFlag(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 2;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeLoaderLayout(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 4;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeStatusLayout(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 8;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeViewModelAcceptedFlag(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 16;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Copying and clearing under the lock means a change that arrives during this pass sets
        // fresh bits and requests another pass, so it is not lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        UpiDataResponse upiData = this.upiResponse;
        TorvenorUpiViewModel viewModel = this.viewModel;
        // 0x1d1 covers full invalidation, view model, data, accepted flag and response: all inputs
        // of the status-dependent visibilities.
        long statusDirty = dirtyFlags & 0x1d1L;
        String maxAmountText;
        String authorizationMessage;
        String collectionDates;
        String frequency;
        String purpose;
        boolean isPartial;
        String upiStatus;
        if (statusDirty != 0) {
            // 0x140 limits the text work to a full pass or new data; after only setViewModel (bit
            // 128) this block is skipped, and so are the setText calls at the end.
            if ((dirtyFlags & 0x140L) != 0) {
                String finalCollectionDate;
                String serviceProviderName;
                String firstCollectionDate;
                Double maximumAmount;
                if (upiData != null) {
                    finalCollectionDate = upiData.getFinal_collection_date();
                    serviceProviderName = upiData.getService_provider_name();
                    frequency = upiData.getFrequency();
                    purpose = upiData.getPurpose();
                    firstCollectionDate = upiData.getFirst_collection_date();
                    maximumAmount = upiData.getMaximum_amount();
                } else {
                    maximumAmount = null;
                    firstCollectionDate = null;
                    finalCollectionDate = null;
                    serviceProviderName = null;
                    frequency = null;
                    purpose = null;
                }
                String authorizationPrefix = "I here by authorize " + serviceProviderName;
                String collectionDatesPrefix = firstCollectionDate + " - ";
                // With a maximum amount of 500.0 this gives the rupee sign followed by 500.0,
                // because the Double is concatenated through its toString.
                maxAmountText = "\u20b9" + maximumAmount;
                authorizationMessage = authorizationPrefix + " to Debit my Bank account, as per the mentioned mandate and UPI debits.";
                collectionDates = collectionDatesPrefix + finalCollectionDate;
            } else {
                authorizationMessage = null;
                collectionDates = null;
                maxAmountText = null;
                frequency = null;
                purpose = null;
            }
            // The status is read even when the texts are skipped, because the partial check feeds
            // the visibilities; only the exact value "partial" counts.
            if (upiData != null) {
                upiStatus = upiData.getStatus();
            } else {
                upiStatus = null;
            }
            if (upiStatus != null) {
                isPartial = upiStatus.equals("partial");
            } else {
                isPartial = false;
            }
        } else {
            isPartial = false;
            authorizationMessage = null;
            collectionDates = null;
            maxAmountText = null;
            upiStatus = null;
            frequency = null;
            purpose = null;
        }
        boolean isError;
        boolean notLoading;
        Status responseStatus;
        boolean isLoading;
        int buttonVisibility;
        int authGroupVisibility;
        boolean accepted;
        int loaderVisibility;
        // 0x1d3 adds the processing flag bit, so a change to the response, either flag, the data
        // or the view model refreshes the LiveData and its status.
        if ((dirtyFlags & 0x1d3L) != 0) {
            LiveData response;
            if (viewModel != null) {
                response = viewModel.getResponseLiveData();
            } else {
                response = null;
            }
            // Registers the current LiveData in slot 0 in place of any earlier one, so its updates
            // come back through onFieldChange case 0.
            updateLiveDataRegistration(0, response);
            ApiResponse responseValue;
            if (response != null) {
                responseValue = (ApiResponse) response.getValue();
            } else {
                responseValue = null;
            }
            if (responseValue != null) {
                responseStatus = responseValue.status;
            } else {
                responseStatus = null;
            }
            boolean isSuccess;
            if (statusDirty != 0) {
                // These three are computed only when a status-dependent visibility will be
                // applied; otherwise they stay false.
                isError = responseStatus == Status.ERROR;
                notLoading = responseStatus != Status.LOADING;
                isSuccess = responseStatus == Status.SUCCESS;
                if (statusDirty != 0) {
                    if (isError) {
                        dirtyFlags |= 0x40000000L;
                    } else {
                        dirtyFlags |= 0x20000000L;
                    }
                }
            } else {
                isSuccess = false;
                isError = false;
                notLoading = false;
            }
            isLoading = responseStatus == Status.LOADING;
            if ((dirtyFlags & 0x181L) != 0) {
                // These branch-record bits note which side of isLoading was taken, so later steps
                // know which operands they still need.
                dirtyFlags |= isLoading ? 16778240L : 8389120L;
            }
            if ((dirtyFlags & 0x1d3L) != 0) {
                if (isLoading) {
                    dirtyFlags |= 0x40000L;
                } else {
                    dirtyFlags |= 0x20000L;
                }
            }
            if ((dirtyFlags & 0x181L) != 0) {
                // 8 and 0 are View.GONE and View.VISIBLE: while the status is LOADING the loader
                // shows and the authorize button is gone, and otherwise the reverse. A null
                // response or null value counts as not loading.
                buttonVisibility = isLoading ? 8 : 0;
                loaderVisibility = isLoading ? 0 : 8;
            } else {
                buttonVisibility = 0;
                loaderVisibility = 0;
            }
            long acceptedDirty = dirtyFlags & 0x1d1L;
            if (acceptedDirty != 0) {
                ObservableBoolean acceptedFlag;
                if (viewModel != null) {
                    // This observable comes from viewModel.isLoading() and is registered in slot
                    // 4, so each toggle sets bit 16 through onFieldChange.
                    acceptedFlag = viewModel.isLoading();
                } else {
                    acceptedFlag = null;
                }
                updateRegistration(4, acceptedFlag);
                if (acceptedFlag != null) {
                    accepted = acceptedFlag.get();
                } else {
                    accepted = false;
                }
                // The authorization group shows only for a SUCCESS response with the flag false
                // and the status "partial"; SUCCESS, false and "partial" give VISIBLE, and any
                // other combination gives GONE.
                boolean showAuthGroup = isSuccess & !accepted & isPartial;
                if (acceptedDirty != 0) {
                    dirtyFlags |= showAuthGroup ? 67108864L : 33554432L;
                }
                authGroupVisibility = showAuthGroup ? 0 : 8;
            } else {
                authGroupVisibility = 0;
                accepted = false;
            }
        } else {
            buttonVisibility = 0;
            responseStatus = null;
            isLoading = false;
            loaderVisibility = 0;
            authGroupVisibility = 0;
            isError = false;
            notLoading = false;
            accepted = false;
        }
        // 0x20000 records that the status was not LOADING, so isError is recomputed here for the
        // loading-or-error test below.
        if ((dirtyFlags & 0x20000L) != 0) {
            isError = responseStatus == Status.ERROR;
            if ((dirtyFlags & 0x1d1L) != 0) {
                if (isError) {
                    dirtyFlags |= 0x40000000L;
                } else {
                    dirtyFlags |= 0x20000000L;
                }
            }
        }
        boolean loadingOrError;
        if ((dirtyFlags & 0x1d3L) != 0) {
            // This is true while loading or after an error; a null status gives false.
            loadingOrError = isLoading ? true : isError;
            if ((dirtyFlags & 0x1d1L) != 0) {
                dirtyFlags |= loadingOrError ? 16384L : 8192L;
            }
            if ((dirtyFlags & 0x1c3L) != 0) {
                if (loadingOrError) {
                    dirtyFlags |= 0x100000L;
                } else {
                    dirtyFlags |= 0x80000L;
                }
            }
        } else {
            loadingOrError = false;
        }
        boolean hidePartialByFlag;
        // 0x80000 means loadingOrError was false, so the partial header still depends on the
        // processing flag; only then is the isLoading observable read and registered in slot 1.
        if ((dirtyFlags & 0x80000L) != 0) {
            ObservableBoolean processingFlag;
            if (viewModel != null) {
                processingFlag = viewModel.isLoading();
            } else {
                processingFlag = null;
            }
            updateRegistration(1, processingFlag);
            if (processingFlag != null) {
                hidePartialByFlag = processingFlag.get();
            } else {
                hidePartialByFlag = false;
            }
        } else {
            hidePartialByFlag = false;
        }
        long groupDirty = dirtyFlags & 0x1d1L;
        boolean hidePartialGroup;
        if (groupDirty != 0) {
            // The partial group is forced hidden while loading, on error or when the flag is true.
            // An error also sets accepted to true, which lets the status layout appear further
            // down.
            hidePartialGroup = loadingOrError ? true : accepted;
            if (isError) {
                accepted = true;
            }
            if (groupDirty != 0) {
                dirtyFlags |= hidePartialGroup ? 4194304L : 2097152L;
            }
            if ((dirtyFlags & 0x1d1L) != 0) {
                dirtyFlags |= accepted ? 65536L : 32768L;
            }
        } else {
            hidePartialGroup = false;
            accepted = false;
        }
        long partialDirty = dirtyFlags & 0x1c3L;
        if (partialDirty != 0) {
            // Loading or error hides the partial header outright, whatever the flag holds.
            if (loadingOrError) {
                hidePartialByFlag = true;
            }
            if (partialDirty != 0) {
                dirtyFlags |= hidePartialByFlag ? 4096L : 2048L;
            }
        } else {
            hidePartialByFlag = false;
        }
        boolean partialGroupHidden;
        boolean notPartial;
        // The status is read again only while some step is still undecided: 0x200000 means the
        // partial group was not forced hidden, 0x8000 that accepted is false, and 0x800 that the
        // flag did not hide the header. A null status falls back to the earlier isPartial.
        if ((0x208800L & dirtyFlags) != 0) {
            if (upiData != null) {
                upiStatus = upiData.getStatus();
            }
            boolean partial = upiStatus != null ? upiStatus.equals("partial") : isPartial;
            partialGroupHidden = true;
            notPartial = !partial;
        } else {
            partialGroupHidden = true;
            notPartial = false;
        }
        long headerDirty = dirtyFlags & 0x1c3L;
        int partialVisibility;
        if (headerDirty != 0) {
            // Header and footer are gone when the flag hides them or the status is not "partial";
            // SUCCESS with the flag false and the status "partial" gives VISIBLE.
            boolean hidePartial = hidePartialByFlag ? true : notPartial;
            if (headerDirty != 0) {
                dirtyFlags |= hidePartial ? 268435456L : 134217728L;
            }
            partialVisibility = hidePartial ? 8 : 0;
        } else {
            partialVisibility = 0;
        }
        long visibilityDirty = dirtyFlags & 0x1d1L;
        int partialGroupVisibility;
        int statusVisibility;
        if (visibilityDirty != 0) {
            boolean acceptedOrNotPartial = accepted ? true : notPartial;
            // partialGroupHidden stays true unless nothing forced it hidden, in which case it
            // follows the status. The group therefore shows only for a "partial" status with no
            // loading, no error and the flag false.
            if (!hidePartialGroup) {
                partialGroupHidden = notPartial;
            }
            if (visibilityDirty != 0) {
                dirtyFlags |= partialGroupHidden ? 4294967296L : 2147483648L;
            }
            // The status layout needs a status other than LOADING plus acceptance, an error or a
            // status other than "partial"; ERROR sets accepted to true and so shows it.
            boolean showStatus = notLoading & acceptedOrNotPartial;
            partialGroupVisibility = partialGroupHidden ? 8 : 0;
            if ((dirtyFlags & 0x1d1L) != 0) {
                dirtyFlags |= showStatus ? 17179869184L : 8589934592L;
            }
            statusVisibility = !showStatus ? 8 : 0;
        } else {
            partialGroupVisibility = 0;
            statusVisibility = 0;
        }
        // Each group of views is updated only when one of its inputs changed, using the same mask
        // that guarded its computation.
        if ((dirtyFlags & 0x1c3L) != 0) {
            partialHeader.setVisibility(partialVisibility);
            partialFooter.setVisibility(partialVisibility);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            loaderLayout.getRoot().setVisibility(loaderVisibility);
            authorizeButton.setVisibility(buttonVisibility);
        }
        if ((dirtyFlags & 0x1d1L) != 0) {
            statusLayout.getRoot().setVisibility(statusVisibility);
            authGroup.setVisibility(authGroupVisibility);
            partialGroup.setVisibility(partialGroupVisibility);
        }
        // The listener is attached only on a full invalidation, not on ordinary data or flag
        // changes.
        if ((dirtyFlags & 0x0100L) != 0) {
            authorizeButton.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x140L) != 0) {
            // TextViewBindingAdapter.setText compares each value with the current text and skips
            // unchanged ones.
            TextViewBindingAdapter.setText(dateRangeText, collectionDates);
            TextViewBindingAdapter.setText(frequencyText, frequency);
            TextViewBindingAdapter.setText(purposeText, purpose);
            TextViewBindingAdapter.setText(descriptionText, authorizationMessage);
            TextViewBindingAdapter.setText(amountText, maxAmountText);
        }
        // The included layouts run their own pending bindings after this binding's views are set.
        executeBindingsOn(statusLayout);
        executeBindingsOn(loaderLayout);
    }

    @Override
    public final void onClick() {
        // With no view model the click is ignored. LiveData.setValue must run on the main thread,
        // which is where view clicks are delivered.
        TorvenorUpiViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.getTransactionCancelled().setValue(Boolean.TRUE);
        }
    }
}
