package app.ui.split

import android.app.Application
import androidx.lifecycle.AndroidViewModel

/**
 * The view model of the split receipt screen, as app.ui.ServiceFactory builds it from the Application (its only caller); no screen
 * of this program reads a member of it yet.
 */
class SplitReceiptViewModel(application: Application) : AndroidViewModel(application) {
    companion object
}
