package app.ui.items

import android.app.Application
import androidx.lifecycle.AndroidViewModel

/**
 * The view model of the catalog items screen, as app.ui.ServiceFactory builds it from the Application (its only caller); no screen
 * of this program reads a member of it yet.
 */
class ItemsViewModel(application: Application) : AndroidViewModel(application) {
    companion object
}
