package `in`.torvenor.sdk.gateway.ui.custom

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

/**
 * The gateway's spinner.
 */
class TorvenorCircularProgress @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ProgressBar(context, attrs)
