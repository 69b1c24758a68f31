/*
 * Binds one UPI app entry on the UPI payment screen: it shows the app's name and, on a row tap,
 * starts payment on TorvenorUpiViewModel. mDirtyFlags holds pending changes (0x1 app, 0x2 view
 * model, 0x4 full refresh); setters OR in a bit and request a rebind. executeBindings then clears
 * the bits and refreshes only the views they affect.
 */
package app.databinding

import app.network.ApiResponse
import com.torvenor.digioupi.R
import com.torvenor.digioupi.callback.TorvenorCallback
import com.torvenor.digioupi.data.remote.Status
import com.torvenor.digioupi.events.TorvenorUPIEvents

class UpiScreenAppBinding : UpiAppItemBinding, callback.BindingCallback {

    public val appRow: android.widget.LinearLayout
    private var mDirtyFlags: kotlin.Long
    private val clickListener: callback.ClickCallback

    /**
     * Four binding slots: card, row, name text and icon; the icon index comes from sViewsWithIds.
     */
    constructor (bindingComponent: androidx.databinding.DataBindingComponent?, root: android.view.View) : this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds))

    constructor (bindingComponent: androidx.databinding.DataBindingComponent?, root: android.view.View, bindings: Array<kotlin.Any?>) : super(bindingComponent, root, bindings[3] as com.google.android.material.imageview.ShapeableImageView, bindings[2] as androidx.appcompat.widget.AppCompatTextView) {
        this.mDirtyFlags = -1L
        (bindings[0] as com.google.android.material.card.MaterialCardView).tag = null
        this.appRow = (bindings[1] as android.widget.LinearLayout).apply {
            tag = null
        }
        this.appName.tag = null
        this.setRootTag(root)
        this.clickListener = callback.ClickCallback(this)
        // The initial full refresh (0x4) makes the first pass set the listener and the name text.
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits. 4 satisfies both the listener check and the 0x5 name
            // check.
            mDirtyFlags = 4L
        }
        requestRebind()
    }

    public override fun hasPendingBindings(): kotlin.Boolean {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    protected override fun onFieldChange(localFieldId: kotlin.Int, observable: kotlin.Any?, fieldId: kotlin.Int): kotlin.Boolean {
        // Returning false means no observable field change ever triggers a rebind.
        return false
    }

    public override fun setVariable(variableId: kotlin.Int, variable: kotlin.Any?): kotlin.Boolean  {
        var variableSet = true
        // 2 maps to app and 4 to viewModel; other ids return false.
        if (2 == variableId) {
            setApp(variable as com.torvenor.digioupi.data.model.AvailableUpiApp?)
        }
        else if (4 == variableId) {
            setViewModel(variable as com.torvenor.digioupi.ui.upiscreen.TorvenorUpiViewModel?)
        }
        else {
            variableSet = false
        }
        return variableSet
    }

    override fun setApp(app: com.torvenor.digioupi.data.model.AvailableUpiApp?) {
        this.mApp = app
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(2)
        super.requestRebind()
    }
    override fun setViewModel(viewModel: com.torvenor.digioupi.ui.upiscreen.TorvenorUpiViewModel?) {
        this.mViewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        notifyPropertyChanged(4)
        super.requestRebind()
    }

    protected override fun executeBindings() {
        var dirtyFlags: kotlin.Long
        var appAppName: kotlin.String? = null
        synchronized(this) {
            // Taken and reset atomically so concurrent setter calls carry into the next pass.
            dirtyFlags = this.mDirtyFlags
            this.mDirtyFlags = 0L
        }
        val app = this.mApp
        // Only an app change or a full refresh reloads the name; a view-model-only change leaves
        // the text unchanged.
        if (((dirtyFlags and 0x5L) != 0L)) {
            if (app != null) {
                // read app.app_name
                appAppName = app.app_name
            }
        }
        if ((dirtyFlags and 0x4L) != 0L) {
            // The click listener is set once per full refresh because it reads the current fields
            // when tapped.
            this.appRow.setOnClickListener(this.clickListener)
        }
        if ((dirtyFlags and 0x5L) != 0L) {
            // A null app clears the displayed name.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.appName, appAppName)
        }
    }
    // callback impls
    public override fun onClick() {
        // localize variables for thread safety
        val viewModel = mViewModel
        val app = mApp
        // A tap is ignored while no view model is set; with a view model present, app must be set,
        // or the !! throws.
        if (viewModel != null) {

            var appName = app!!.app_name // String?

            // Marks the payment as STARTED and shows loading before the selected app is posted to
            // observers.
            viewModel.paymentResponse = ApiResponse(Status.STARTED, null, null, null)
            viewModel.isLoading.set(true)
            TorvenorCallback.register().onEvent(TorvenorUPIEvents("$appName", "$appName "))
            viewModel.selectedAppLiveData.value=app
        }
    }
    companion object {
        private val sViewsWithIds: android.util.SparseIntArray
        init {
            sViewsWithIds = android.util.SparseIntArray()
            // Places the icon view in slot 3.
            sViewsWithIds.put(R.id.icon_app, 3)
        }
    }
}
