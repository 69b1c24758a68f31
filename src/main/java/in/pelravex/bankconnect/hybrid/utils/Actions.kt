/*
 * Builds an explicit intent for the hybrid activity with no extras; the session fragment reads the
 * settings from its saved preferences instead.
 */
package `in`.pelravex.bankconnect.hybrid.utils

import android.content.Context
import android.content.Intent
import `in`.pelravex.bankconnect.hybrid.ui.PelraVexHybridActivity

internal object Actions {

    /**
     * Opens the hybrid journey for the settings that Builder.build() saved.
     */
    fun openHybridIntent(context: Context): Intent = Intent(context, PelraVexHybridActivity::class.java)
}
