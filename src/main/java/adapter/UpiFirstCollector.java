/*
 * Flow collector that hands every ApiResponse it receives to the UPI view model given at
 * construction, without suspending.
 */
package adapter;

import com.torvenor.digioupi.ui.upiscreen.TorvenorUpiViewModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

import app.network.ApiResponse;

// Forwards each emitted response to the view model's live data.
public final class UpiFirstCollector implements FlowCollector {
    public final TorvenorUpiViewModel viewModel;

    public UpiFirstCollector(TorvenorUpiViewModel torvenorUpiViewModel) {
        this.viewModel = torvenorUpiViewModel;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        // Any emitted value that is not an ApiResponse makes this cast throw ClassCastException.
        ApiResponse apiResponse = (ApiResponse) value;
        this.viewModel.getResponseLiveData().setValue(apiResponse);
        // Returning Unit at once ends emit; the continuation is never used.
        return Unit.INSTANCE;
    }
}
