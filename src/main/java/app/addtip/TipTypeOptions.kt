/*
 * Mobile layout of the add-tip screen: a full-size column padded for the top system bar and the
 * keyboard. It holds the tip content above the action buttons. The column owns the text field
 * state, which is seeded once from the current input and passed to the content so children can
 * read and reset it.
 */
package app.addtip

import android.content.Context

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue

import eu.sydania.lite.common.core.CoreConfig
import eu.sydania.lite.common.core.LocaleConfig

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun AddTipScreenMobile(
    context: Context,
    state: AddTipViewState,
    config: CoreConfig,
    decimalFormatProvider: LocaleConfig,
    onAction: (TipEvent) -> Unit,
) {
    // remember has no keys, so later changes to currentInputCents don't reseed the field. The
    // cursor goes to the end of the formatted text: text of length 4 gives a selection at 4.
    val inputState = remember {
        mutableStateOf(
            TextFieldValue(
                text = decimalFormatProvider.unformattedRounded(state.currentInputCents.pennies),
                selection = TextRange((decimalFormatProvider.unformattedRounded(state.currentInputCents.pennies).length))
            )
        )
    }
    // Only the top side of the system-bar insets is padded, and keyboard insets are added after
    // it.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(
                WindowInsets
                    .systemBars
                    .only(WindowInsetsSides.Top)
                    .asPaddingValues()
            )
            .imePadding()
    ) {
        AddTipContent(context, state, config, decimalFormatProvider, inputState, onAction)
        ShowButtons(onClick = onAction)

    }
}
