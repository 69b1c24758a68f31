/*
 * Flow collector that passes each ApiResponse from the flow to the penny-drop view model's status
 * holder, fixed at construction, without suspending.
 */
package app.valnelia;

import com.torvenor.digioupi.ui.pennydrop.TorvenorPennyDropViewModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

import app.network.ApiResponse;

// Forwards each emitted response to the view model's live data.
public final class PennyDropSecondCollector implements FlowCollector {
    public final TorvenorPennyDropViewModel viewModel;

    public PennyDropSecondCollector(TorvenorPennyDropViewModel torvenorPennyDropViewModel) {
        this.viewModel = torvenorPennyDropViewModel;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        // Any value that is not an ApiResponse makes this cast throw ClassCastException.
        ApiResponse apiResponse = (ApiResponse) value;
        this.viewModel.getStatusLiveData().setValue(apiResponse);
        return Unit.INSTANCE;
    }
}
