/*
 * Renders the catalog as a three-column grid of cards driven by the view model's state flow.
 * CatalogMenuScreen collects the state and passes it to CatalogMenuScreenContent together with the
 * view model's action handler. The content wraps each card event (click, increase, decrease or
 * quantity change) in a CatalogMenuAction and sends it back through that one handler. The view
 * model is therefore both the source of what is drawn and the receiver of user input.
 */
package app.cart

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.catalog.CatalogMenuAction
import app.catalog.CatalogMenuItem
import app.catalog.CatalogMenuViewState
import app.catalog.CatalogViewModel

@Composable
fun CatalogMenuScreen(viewModel: CatalogViewModel) {
    // Collection pauses while the lifecycle is below STARTED, so the grid keeps showing the last
    // state it received.
    val state by viewModel.states.collectAsStateWithLifecycle()
    // A bound reference to the same view model and function compares equal across recompositions,
    // which keeps the remember keys below stable.
    CatalogMenuScreenContent(Modifier, state, viewModel::handleAction)
}

@Composable
fun CatalogMenuScreenContent(
    modifier: Modifier,
    state: CatalogMenuViewState,
    onAction: (CatalogMenuAction) -> Unit
) {
    // Item callbacks are kept across recompositions as long as onAction stays the same
    val onItemClick: (CatalogMenuItem) -> Unit = remember(onAction) {
        { item -> onAction(CatalogMenuAction.ItemClicked(item)) }
    }
    val onIncrease: (CatalogMenuItem, Int) -> Unit = remember(onAction) {
        { item, quantity -> onAction(CatalogMenuAction.IncreaseQuantity(item, quantity)) }
    }
    val onDecrease: (CatalogMenuItem, Int) -> Unit = remember(onAction) {
        { item, quantity -> onAction(CatalogMenuAction.DecreaseQuantity(item, quantity)) }
    }
    val onQuantityChange: (CatalogMenuItem, Int) -> Unit = remember(onAction) {
        { item, quantity -> onAction(CatalogMenuAction.ChangeQuantity(item, quantity)) }
    }

    LazyVerticalGrid(
        columns = GridCells.Fixed(3),
        modifier = modifier.fillMaxSize().background(Color.White),
        contentPadding = PaddingValues(8.dp)
    ) {
        items(
            items = state.items,
            key = { it.id }
        ) { item ->
            CatalogCard(
                item = item,
                onClick = onItemClick,
                onIncrease = onIncrease,
                onDecrease = onDecrease,
                onQuantityChange = onQuantityChange
            )
        }
    }
}
