/*
 * Top-level composable for the add-tip screen. It wraps the mobile layout in a full-size white
 * Surface that pads for the on-screen keyboard. State, config, formatter and the action callback
 * pass through unchanged.
 */
package app.addtip

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext

import eu.sydania.lite.common.core.CoreConfig
import eu.sydania.lite.common.core.LocaleConfig

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun AddTipScreenContent(
    modifier: Modifier,
    state: AddTipViewState,
    config: CoreConfig,
    decimalFormatProvider: LocaleConfig,
    onAction: (TipEvent) -> Unit
) {
    // The Context comes from the current composition and is handed down to the mobile layout.
    val context = LocalContext.current
    Surface(
        modifier = modifier.fillMaxSize().imePadding(),
        color = Color.White
    ) {

        AddTipScreenMobile(context, state, config, decimalFormatProvider, onAction)
    }
}
