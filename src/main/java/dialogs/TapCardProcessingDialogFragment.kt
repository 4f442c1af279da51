package dialogs

import android.app.Dialog
import android.os.Bundle
import android.widget.ProgressBar
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import eu.sydania.lite.R

/** The blocking "processing" dialog shown while a tapped card is being processed (AlertController.setCardProcessingDialog). */
class TapCardProcessingDialogFragment : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        isCancelable = false
        return MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.tap_card_processing)
            .setView(ProgressBar(requireContext()))
            .create()
    }
}
