/*
 * Collects the repository's reverse penny drop UPI list flow for viewModel.nachId as a string,
 * passing each emitted value to PennyDropFirstCollector and suspending until the flow completes.
 */
package com.torvenor.digioupi.ui.pennydrop

import app.valnelia.PennyDropFirstCollector

// Inits the reverse penny drop and hands the result to the view model
suspend fun getReversePennyDropUPIListJob(viewModel: TorvenorPennyDropViewModel) {
    viewModel.torvenorUpiRepository.getReversePennyDropUPIList(viewModel.nachId.toString()).collect(PennyDropFirstCollector(viewModel))
}
