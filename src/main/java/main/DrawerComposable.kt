package main

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.dranorel.HomeTotalSumView
import app.main.NavigationAction
import eu.sydania.lite.MainActivity
import eu.sydania.lite.R
import java.text.DecimalFormatSymbols
import kotlinx.coroutines.flow.StateFlow
import navigator.Backstack

/**
 * The main screen's composables over its state (MappedFlow kinds 18 to 21), by [kind]: 1 the cart bar
 * ([HomeTotalSumView]: the cart's total, its total before the discount and its item count; a tap opens the checkout or,
 * on the checkout, pays the cart, and a long press pays it online: [NavigationAction] 0 and 1), 0 the drawer's own
 * content, its logout, which asks for the confirmation (HomeViewModel.askLogout).
 */
class DrawerComposable(
    private val totalSum: StateFlow<Any?>,
    private val totalSumBeforeDiscount: StateFlow<Any?>,
    private val itemsCount: StateFlow<Any?>,
    private val activity: MainActivity,
    /** Whether the payment method chooser shows; nothing in the tree sets it, and the bar has no chooser. */
    @Suppress("unused") private val showPaymentMethodChooser: StateFlow<Any?>,
    private val backstack: Backstack,
    private val kind: Int,
) : (Composer, Int) -> Unit {

    private val content: @Composable () -> Unit = { if (kind == 1) Bar() else Logout() }

    /** Draws into [composer] as the activity's setContent block hands it over (a composable lambda compiles to this form). */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        (content as Any as (Composer, Int) -> Unit)(composer, changed)
    }

    private val open = NavigationAction(backstack, activity, 0)
    private val payOnline = NavigationAction(backstack, activity, 1)

    @Composable
    private fun Bar() {
        val amount by totalSum.collectAsState()
        val discount by totalSumBeforeDiscount.collectAsState()
        val quantity by itemsCount.collectAsState()
        val symbols = DecimalFormatSymbols.getInstance()
        HomeTotalSumView(
            amount = amount as Double,
            discount = discount as Double?,
            quantity = quantity as String,
            mainButtonLabel = null,
            currency = activity.eurCurrency.symbol,
            decimalSeparator = symbols.decimalSeparator.toString(),
            groupingSeparator = symbols.groupingSeparator.toString(),
            onAddToCart = { open.invoke() },
            onLongClick = { payOnline.invoke() },
        )
    }

    @Composable
    private fun Logout() {
        Text(
            stringResource(R.string.global_logout),
            Modifier.fillMaxWidth().clickable { activity.closeDrawer(); activity.viewModel.askLogout() }.padding(16.dp),
        )
    }
}
