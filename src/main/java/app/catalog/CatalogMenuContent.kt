package app.catalog

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import app.model.CartItem
import eu.sydania.lite.R
import eu.sydania.lite.SydaniaApplication

/**
 * The catalog menu screen: the sub-menus, then the menu's items with their price and the quantity in the
 * shared cart. The fragment's view model (the same instance, from the fragment's store) gives the state;
 * the cart comes from the application's container.
 */
@Composable
fun CatalogMenuContent(context: Context, dispatcher: (CatalogAction) -> Unit) {
    val viewModel: CatalogViewModel = viewModel()
    val state by viewModel.states.collectAsStateWithLifecycle()
    val cart = (context.applicationContext as SydaniaApplication).appContainer.cartState
    val lines by cart.items.collectAsStateWithLifecycle()
    LazyColumn(Modifier.fillMaxWidth().padding(8.dp)) {
        if (state.showDeviceTimeMismatch) {
            item { Text(context.getString(R.string.shell_device_time_mismatch), Modifier.padding(8.dp)) }
        }
        items(state.subMenus, key = { "menu:" + it.id }) { menu ->
            Text(menu.name, Modifier.fillMaxWidth().clickable { dispatcher(SubMenuClicked(menu)) }.padding(16.dp))
        }
        items(state.items, key = { "item:" + it.id }) { item ->
            val line = lines.firstOrNull { it.key() == item.id } as? CartItem
            val quantity = line?.quantity ?: 0
            val deposits = line?.depositQuantity ?: 0
            Row(
                Modifier.fillMaxWidth().clickable { dispatcher(ItemClicked(item, quantity + 1, deposits)) }.padding(8.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text("${item.name}  ${item.formattedPrice}")
                Row(verticalAlignment = Alignment.CenterVertically) {
                    TextButton(onClick = { dispatcher(ItemMinusClicked(item, maxOf(quantity - 1, 0), deposits)) }, enabled = quantity > 0) { Text("-") }
                    Text(quantity.toString())
                    TextButton(onClick = { dispatcher(ItemPlusClicked(item, quantity + 1, deposits)) }) { Text("+") }
                }
            }
        }
    }
}
