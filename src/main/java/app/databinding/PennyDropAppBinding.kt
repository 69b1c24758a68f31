/*
 * Binds one UPI app entry in the penny-drop list: it shows the app's name and, on a row tap,
 * starts the flow on TorvenorPennyDropViewModel. Setters record changes as bits in mDirtyFlags
 * (0x1 app, 0x2 view model, 0x4 full refresh) and request a rebind. executeBindings later takes
 * and clears those bits under the lock and updates only the affected views.
 */
package app.databinding

import app.network.ApiResponse
import com.torvenor.digioupi.R
import com.torvenor.digioupi.callback.TorvenorCallback
import com.torvenor.digioupi.data.remote.Status
import com.torvenor.digioupi.events.TorvenorUPIEvents

class PennyDropAppBinding : PennyDropItemBinding, callback.BindingCallback {

    public val appRow: android.widget.LinearLayout
    /**
     * Guarded by this binding's monitor; zero means no update is waiting.
     */
    private var mDirtyFlags: kotlin.Long
    private val clickListener: callback.ClickCallback

    /**
     * mapBindings fills four slots: 0 the card, 1 the row, 2 the name text view and 3 the icon,
     * which is found through sViewsWithIds.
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
        // Ensures the first binding pass attaches the click listener and writes the name.
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized (this) {
                // Overwrites rather than ORs. Pending 0x1 or 0x2 bits are dropped, but 0x4 alone
                // still passes both the 0x4 and 0x5 checks in executeBindings.
                mDirtyFlags = 4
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

    /**
     * No observable fields are tracked, so this never marks the binding dirty.
     */
    protected override fun onFieldChange(localFieldId: kotlin.Int, observable: kotlin.Any?, fieldId: kotlin.Int): kotlin.Boolean {
        return false
    }

    public override fun setVariable(variableId: kotlin.Int, variable: kotlin.Any?): kotlin.Boolean  {
        var variableSet = true
        // Ids 2 and 4 are the app and viewModel variables; any other id returns false to signal it
        // was not handled.
        if (2 == variableId) {
            setApp(variable as com.torvenor.digioupi.data.model.AvailableUpiApp?)
        }
        else if (4 == variableId) {
            setViewModel(variable as com.torvenor.digioupi.ui.pennydrop.TorvenorPennyDropViewModel?)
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
    override fun setViewModel(viewModel: com.torvenor.digioupi.ui.pennydrop.TorvenorPennyDropViewModel?) {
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
            // Reading and resetting in one locked step means a setter that runs meanwhile is
            // applied in the next pass instead of being lost.
            dirtyFlags = this.mDirtyFlags
            this.mDirtyFlags = 0L
        }
        val app = this.mApp
        // 0x5 matches an app change or a full refresh. Flags of 0x2 alone skip this, so the text
        // is left unchanged.
        if (((dirtyFlags and 0x5L) != 0L)) {
            if (app != null) {
                // read app.app_name
                appAppName = app.app_name
            }
        }
        // The listener reads mApp and mViewModel at click time, so it only needs attaching on a
        // full refresh.
        if ((dirtyFlags and 0x4L) != 0L) {
            this.appRow.setOnClickListener(this.clickListener)
        }
        if ((dirtyFlags and 0x5L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.appName, appAppName)
        }
    }
    // callback impls
    public override fun onClick() {
        // localize variables for thread safety
        val viewModel = mViewModel
        val app = mApp
        // Taps do nothing until a view model is set; app must then be non-null, or the next line
        // throws.
        if (viewModel != null) {

            var appName = app!!.app_name // String?

            // The response is reset to STARTED and loading is raised before the selection is
            // published.
            viewModel.lastResponse = ApiResponse(Status.STARTED, null, null, null)
            viewModel.isLoading.set(true)
            TorvenorCallback.register().onEvent(TorvenorUPIEvents("$appName", "$appName "))
            viewModel.selectedAppLiveData.value=app
        }
    }
    companion object {
        private val sViewsWithIds: android.util.SparseIntArray
        init {
            sViewsWithIds = android.util.SparseIntArray()
            // Puts the icon view in slot 3 of mapBindings.
            sViewsWithIds.put(R.id.icon_app, 3)
        }
    }
}
