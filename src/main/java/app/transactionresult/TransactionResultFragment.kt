package app.transactionresult

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.viewModels
import androidx.fragment.compose.content
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.base.MviFragment
import app.home.transactions.SydaniaTheme
import eu.sydania.lite.R
import sessionext.chargedAmount
import sessionext.isSuccessful

/**
 * The payment result screen. Its nav args and view model factory come from ResultScreenCallback (kinds 1 and 2);
 * the screen shows whether the payment went through, with its amount, and closes through the view model.
 */
class TransactionResultFragment : MviFragment<TransactionResultAction, TransactionResultViewState>() {

    val navArgs: TransactionResultKey by lazy { ResultScreenCallback(1, this).invoke() as TransactionResultKey }

    val viewModelLazy: Lazy<TransactionResultViewModel> =
        viewModels { ResultScreenCallback(2, this).invoke() as ViewModelProvider.Factory }

    override val viewModel: TransactionResultViewModel get() = viewModelLazy.value

    /** The Compose content draws the state. */
    override fun render(state: TransactionResultViewState) = Unit

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        content { SydaniaTheme(false) { TransactionResultContent(viewModel) } }
}

@Composable
private fun TransactionResultContent(viewModel: TransactionResultViewModel) {
    val state by viewModel.observeState().collectAsStateWithLifecycle(viewModel.currentState)
    Column(
        modifier = Modifier.fillMaxSize().padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(24.dp, Alignment.CenterVertically),
    ) {
        Text(
            text = stringResource(
                if (state.transactionWrapper.isSuccessful()) R.string.transaction_result_approved else R.string.transaction_result_declined
            ),
            fontSize = 24.sp,
        )
        state.transactionWrapper.chargedAmount()?.let { Text(text = viewModel.formatAmount(it), fontSize = 32.sp) }
        Button(onClick = { viewModel.onAction(TransactionResultAction.Close) }) {
            // The theme's body style carries its own grey, which would win over the button's content colour.
            Text(stringResource(R.string.close), color = LocalContentColor.current)
        }
    }
}
