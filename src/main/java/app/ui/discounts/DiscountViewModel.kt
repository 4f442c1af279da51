package app.ui.discounts

import android.app.Application
import androidx.lifecycle.AndroidViewModel

/**
 * The view model of the discounts screen, as app.ui.ServiceFactory builds it from the Application (its only caller); no screen
 * of this program reads a member of it yet.
 */
class DiscountViewModel(application: Application) : AndroidViewModel(application) {
    companion object
}
