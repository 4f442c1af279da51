/*
 * Draws a blocking update screen from a view state that it collects from a view model, and sends
 * each tap back as a ForceUpdateAction to one handler. The screen has two layouts. The store
 * layout offers an update button and a support link. The manual layout shows a download button, a
 * progress bar or an install prompt, depending on the download sub-state. The install tap does not
 * go through the handler: it calls installApp directly and launches the value it returns through
 * an activity-result launcher. When that activity returns, installApp is called again.
 */
package app.forceupdate

import eu.sydania.lite.R
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.ui.compose.ActionButton
import app.home.transactions.AppTheme
import app.model.AppStoreUpdateState
import app.model.DownloadComplete
import app.model.Downloading
import app.model.Idle
import app.model.ManualUpdateState

/**
 * Collects updateState with collectAsStateWithLifecycle, so collection stops while the lifecycle
 * is below STARTED. A null modifier falls back to a bare Modifier.
 */
@Composable
fun ForceUpdateScreen(
    viewModel: HomeViewModel,
    modifier: Modifier?
) {
    ForceUpdateScreenContent(
        viewModel.updateState().collectAsStateWithLifecycle().value,
        modifier ?: Modifier,
        viewModel::handleAction
    )
}

/**
 * Takes only plain state and a callback, so it can be composed without a view model. With the
 * default no-op handler, every button except install does nothing.
 */
@Composable
fun ForceUpdateScreenContent(
    screenState: ForceUpdateViewState,
    modifier: Modifier = Modifier,
    handleAction: (ForceUpdateAction) -> Unit = {}
) {
    // Read here in composable scope because the onClick and onResult lambdas below are not
    // composable and cannot read LocalContext themselves.
    val context = LocalContext.current

    Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {

        when (val state = screenState.updateState) {
            is AppStoreUpdateState -> {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // This spacer and the one after the title have equal weight 1f, so they split
                    // the free height evenly and the title sits midway between the top and the
                    // button block.
                    Spacer(modifier = Modifier.weight(1f))

                    Text(
                        text = stringResource(id = R.string.dialog_update_title),
                        modifier = Modifier,
                        color = Color.Black,
                        fontSize = 24.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = AppTheme.fontFamily,
                        textAlign = TextAlign.Center,
                    )
                    Spacer(modifier = Modifier.weight(1f))

                    ActionButton(
                        text = stringResource(R.string.update_app),
                        onClick = { handleAction(ForceUpdateAction.OpenPlayStore) }
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    // Modifier.align overrides the column's Start alignment for this child only,
                    // so the link is centred while the update button keeps its own layout.
                    ContactCustomerSupportButton(
                        modifier = Modifier.align(Alignment.CenterHorizontally),
                        onClick = { handleAction(ForceUpdateAction.ContactCustomerSupport) }
                    )
                }
            }

            is ManualUpdateState -> {
                // Shadows the outer state, so the inner when and the branches below see the
                // download sub-state rather than ManualUpdateState.
                val state = state.downloadState
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Spacer(modifier = Modifier.weight(1f))

                    Text(
                        text = stringResource(id = R.string.dialog_update_title),
                        modifier = Modifier,
                        color = Color.Black,
                        fontSize = 24.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = AppTheme.fontFamily,
                        textAlign = TextAlign.Center,
                    )

                    // A fixed 40dp gap keeps the status block right under the title. The single
                    // weighted spacer below then pushes the support link to the bottom.
                    Spacer(modifier = Modifier.height(40.dp))

                    when (state) {
                        is DownloadComplete -> {
                            // The launcher is registered only while the sub-state is
                            // DownloadComplete, and it leaves composition along with the branch.
                            // onResult ignores the result code and calls installApp again, only
                            // logging a failure; the value it returns is not launched.
                            val launcher = rememberLauncherForActivityResult(
                                contract = ActivityResultContracts.StartActivityForResult(),
                                onResult = { result ->
                                    installApp(context, state).onFailure { it.log() }
                                }
                            )

                            Column(
                                modifier = Modifier,
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                Text(
                                    text = stringResource(R.string.dialog_update_desc),
                                    color = Color.Black,
                                    fontSize = 18.sp,
                                    fontWeight = FontWeight.Medium,
                                    fontFamily = AppTheme.fontFamily,
                                    textAlign = TextAlign.Center,
                                )

                                Spacer(modifier = Modifier.height(8.dp))

                                ActionButton(
                                    text = stringResource(R.string.install_app),
                                    onClick = {
                                        installApp(context, state)
                                            .onSuccess {
                                                // The value installApp returns is what gets
                                                // launched. If installApp fails here, the click
                                                // launches nothing and the failure is logged.
                                                launcher.launch(it)
                                            }
                                            .onFailure { it.log() }
                                    }
                                )
                            }
                        }

                        is Downloading -> {
                            Column(
                                modifier = Modifier,
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                Text(
                                    text = stringResource(R.string.dialog_update_downloading),
                                    color = Color.Black,
                                    fontSize = 18.sp,
                                    fontWeight = FontWeight.Medium,
                                    fontFamily = AppTheme.fontFamily,
                                    textAlign = TextAlign.Center,
                                )

                                Spacer(modifier = Modifier.height(8.dp))

                                // Progress is passed as a lambda, so the indicator reads
                                // state.progress when it draws rather than at composition.
                                LinearProgressIndicator(
                                    progress = { state.progress },
                                    modifier = Modifier.fillMaxWidth()
                                )
                            }
                        }

                        // Idle is matched by equality rather than with is, so it is a single
                        // object. Tapping the button asks the handler to start the download, which
                        // should move the state to Downloading.
                        Idle -> {
                            ActionButton(
                                text = stringResource(R.string.dialog_update_txt),
                                onClick = { handleAction(ForceUpdateAction.DownloadApp) }
                            )
                        }
                    }

                    // Takes all the height left below the status block, which pins the support
                    // link to the bottom of the column.
                    Spacer(modifier = Modifier.weight(1f))

                    ContactCustomerSupportButton(
                        modifier = Modifier.align(Alignment.CenterHorizontally),
                        onClick = { handleAction(ForceUpdateAction.ContactCustomerSupport) }
                    )
                }
            }
        }
    }
}

/**
 * Used by both layouts so that both send the same ContactCustomerSupport action. The caller
 * supplies the alignment through modifier.
 */
@Composable
fun ContactCustomerSupportButton(modifier: Modifier, onClick: () -> Unit) {
    TextButton(onClick = onClick, modifier) {
        Text(text = stringResource(R.string.contact_customer_support))
    }
}
