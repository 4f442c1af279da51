package app.cart

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.model.CatalogSubMenu

/** One sub menu in the catalog grid: a card with its name; a tap hands the sub menu to [onClick]. */
@Composable
fun SubMenuContent(catalogSubMenu: CatalogSubMenu, onClick: (Any?) -> Any?) {
    Card(
        modifier = Modifier
            .padding(4.dp)
            .fillMaxWidth()
            .height(88.dp)
            .clickable { onClick(catalogSubMenu) },
    ) {
        Text(
            text = catalogSubMenu.name,
            style = MaterialTheme.typography.titleMedium,
            textAlign = TextAlign.Center,
            modifier = Modifier.fillMaxWidth().wrapContentHeight().padding(12.dp),
        )
    }
}
