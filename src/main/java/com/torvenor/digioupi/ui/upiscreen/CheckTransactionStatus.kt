/*
 * Doubles the view model's stored delay before waiting (from 1000 ms the waits run 2000, then
 * 4000), then refetches the list.
 */
package com.torvenor.digioupi.ui.upiscreen

import kotlinx.coroutines.delay

// Polls again with a doubled back-off delay
suspend fun checkTransactionStatus(viewModel: TorvenorUpiViewModel) {
    viewModel.delayMs *= 2
    delay(viewModel.delayMs)

    viewModel.getUPIList()
}
