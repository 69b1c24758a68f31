/*
 * Flow collector that passes each ApiResponse from the flow to the UPI view model fixed at
 * construction, completing without suspending.
 */
package adapter;

import com.torvenor.digioupi.ui.upiscreen.TorvenorUpiViewModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

import app.network.ApiResponse;

// Forwards each emitted response to the view model's live data.
public final class UpiSecondCollector implements FlowCollector {
    public final TorvenorUpiViewModel viewModel;

    public UpiSecondCollector(TorvenorUpiViewModel torvenorUpiViewModel) {
        this.viewModel = torvenorUpiViewModel;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        // A non-ApiResponse emission fails this cast with ClassCastException.
        ApiResponse apiResponse = (ApiResponse) value;
        this.viewModel.getResponseLiveData().setValue(apiResponse);
        // Unit is returned directly, so the continuation goes unused.
        return Unit.INSTANCE;
    }
}
