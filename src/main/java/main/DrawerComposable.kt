package main

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import eu.sydania.lite.MainActivity
import kotlinx.coroutines.flow.StateFlow
import java.text.NumberFormat

/**
 * The drawer's own content (kind 1): the business name and, while the catalog is on and the cart holds items,
 * the cart's item count and total (in the activity's currency). The menu items below it are plain views.
 */
class DrawerComposable(
    private val totalCents: StateFlow<Any?>,
    private val itemsCount: StateFlow<Any?>,
    private val businessName: StateFlow<Any?>,
    private val activity: MainActivity,
    private val hasCatalog: StateFlow<Any?>,
    @Suppress("unused") private val backstack: Any?,
    @Suppress("unused") private val kind: Int,
) : (Composer, Int) -> Unit {

    private val content: @Composable () -> Unit = { Drawer() }

    /** Draws into [composer] as the activity's setContent block hands it over (a composable lambda compiles to this form). */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        (content as Any as (Composer, Int) -> Unit)(composer, changed)
    }

    @Composable
    private fun Drawer() {
        val name by businessName.collectAsState()
        val total by totalCents.collectAsState()
        val items by itemsCount.collectAsState()
        val catalog by hasCatalog.collectAsState()
        Column(Modifier.padding(16.dp)) {
            Text(name as String, fontWeight = FontWeight.Bold)
            val count = items as Int
            if (catalog == true && count > 0) {
                val format = NumberFormat.getCurrencyInstance().apply { currency = activity.eurCurrency }
                Text("$count · ${format.format((total as Long) / 100.0)}")
            }
        }
    }
}
