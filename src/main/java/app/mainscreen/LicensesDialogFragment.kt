package app.mainscreen

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.belvotra.control.R

/**
 * The open-source licences of the libraries the app ships with.
 */
class LicensesDialogFragment : DialogFragment() {
    /**
     * Built here so the fragment manager can rebuild the dialog after a configuration change; the
     * null listener lets OK just dismiss.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.licenses_title)
            .setMessage(R.string.licenses_text)
            .setPositiveButton(android.R.string.ok, null)
            .create()
}
