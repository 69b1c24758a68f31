/*
 * Flow collector that pushes every ApiResponse it receives into the status holder of the
 * penny-drop view model given at construction.
 */
package app.valnelia;

import com.torvenor.digioupi.ui.pennydrop.TorvenorPennyDropViewModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

import app.network.ApiResponse;

// Forwards each emitted response to the view model's live data.
public final class PennyDropFirstCollector implements FlowCollector {
    public final TorvenorPennyDropViewModel viewModel;

    public PennyDropFirstCollector(TorvenorPennyDropViewModel torvenorPennyDropViewModel) {
        this.viewModel = torvenorPennyDropViewModel;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        // A non-ApiResponse emission fails this cast with ClassCastException.
        ApiResponse apiResponse = (ApiResponse) value;
        this.viewModel.getStatusLiveData().setValue(apiResponse);
        // Unit is returned immediately, so emit never suspends and the continuation is unused.
        return Unit.INSTANCE;
    }
}
