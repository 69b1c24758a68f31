/*
 * Shows a Material alert dialog with the given title, message and the app logo, whose single OK
 * button only closes it.
 */
package `in`.pelravex.bankconnect.hybrid

import android.content.DialogInterface
import androidx.fragment.app.Fragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * An alert dialog closes itself when a button is clicked, so this handler has nothing to do.
 */
private fun onPositiveClick(dialog: DialogInterface, which: Int) {
    /** no-op */
}

internal fun Fragment.showAlertDialog(
    title: String,
    msg: String
) {
    // requireContext throws if the fragment is not attached, so call this only while attached.
    val context = requireContext()

    val builder = MaterialAlertDialogBuilder(context)
    builder.setTitle(title)
    builder.setMessage(msg)
    builder.setIcon(R.drawable.ic_pelravex_logo_svg)
    builder.setPositiveButton("OK", ::onPositiveClick)
    builder.show()
}
