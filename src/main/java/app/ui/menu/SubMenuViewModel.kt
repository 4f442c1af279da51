package app.ui.menu

import android.app.Application
import androidx.lifecycle.AndroidViewModel

/**
 * The view model of a catalog sub-menu screen, as app.ui.ServiceFactory builds it from the Application (its only caller); no screen
 * of this program reads a member of it yet.
 */
class SubMenuViewModel(application: Application) : AndroidViewModel(application) {
    companion object
}
