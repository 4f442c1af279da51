package app.ui.sales

import android.app.Application
import androidx.lifecycle.AndroidViewModel

/**
 * The view model of the sales screen, as app.ui.ServiceFactory builds it from the Application (its only caller); no screen
 * of this program reads a member of it yet.
 */
class SalesViewModel(application: Application) : AndroidViewModel(application) {
    companion object
}
