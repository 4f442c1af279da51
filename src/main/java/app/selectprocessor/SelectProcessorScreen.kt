/*
 * Renders the processor selection screen. SelectProcessorScreen collects view model state with
 * lifecycle awareness and hands it, with handleAction as the callback, to a stateless content
 * composable. The content shows a header, a processor dropdown, the current processor's name and a
 * change button that a weighted spacer pins to the bottom. Picking an option sends
 * SelectProcessor, and the button sends Submit.
 */
package app.selectprocessor

import eu.sydania.lite.R
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.ui.compose.ActionButton
import app.ui.compose.SydaniaExposedDropdownMenu
import app.home.transactions.AppTheme
import app.home.transactions.TransactionCardHeader

@Composable
internal fun SelectProcessorScreen(viewModel: SelectProcessorViewModel) {
  SelectProcessorScreenContent(
    viewModel.state.collectAsStateWithLifecycle().value,
    onAction = viewModel::handleAction
  )
}

@Composable
internal fun SelectProcessorScreenContent(
  state: SelectProcessorState,
  modifier: Modifier = Modifier,
  onAction: (SelectProcessorAction) -> Unit
) {
  Box(
    contentAlignment = Alignment.Center,
    modifier = modifier.fillMaxSize()
  ) {
    // The modifier given to the Box is applied again here and to the header, so a caller's
    // modifier affects all three.
    Column(
      modifier = modifier.padding(horizontal = 16.dp),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start
    ) {
      TransactionCardHeader(
        height = 120,
        modifier = modifier
      )
      // The dropdown marks selectedProcessor as chosen, while the row below shows
      // paymentProcessor, which is a separate field.
      SydaniaExposedDropdownMenu(
        label = stringResource(id = R.string.change_processor),
        modifier = Modifier.fillMaxWidth(),
        options = state.processors.map(::ProcessorOption),
        textProvider = ProcessorOption(state.selectedProcessor),
        onValueChanged = { onAction(SelectProcessor((it as ProcessorOption).processor)) },
      )
      Column(
        verticalArrangement = Arrangement.Top,
      ) {

        Spacer(modifier = Modifier.height(16.dp))

        Row(
          verticalAlignment = Alignment.CenterVertically,
          horizontalArrangement = Arrangement.Start
        ) {
          Text(
            text = "${stringResource(id = R.string.current_processor)}:",
            color = Color.Black,
            fontSize = 18.sp,
            fontWeight = FontWeight.Light,
            fontFamily = AppTheme.fontFamily,
          )
          Spacer(modifier = Modifier.width(12.dp))
          // Shows the name property directly rather than a string resource.
          Text(
            text = state.paymentProcessor.name,
            color = Color.Black,
            fontSize = 22.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = AppTheme.fontFamily,
          )
        }
      }

      // weight is available because this sits in a Column. It takes the leftover height and pushes
      // the button down.
      Spacer(modifier = Modifier.weight(1f))

      // isEnable follows isProcessorPendingState, which starts false, so the button is disabled
      // until that state changes.
      ActionButton(
        modifier = Modifier
          .fillMaxWidth()
          .padding(horizontal = 20.dp),
        text = stringResource(R.string.change),
        isEnabled = state.isProcessorPendingState,
        onClick = { onAction(SelectProcessorAction.Submit) },
      )

      Spacer(modifier = Modifier.height(24.dp))
    }
  }
}
