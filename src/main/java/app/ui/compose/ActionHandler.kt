/*
 * Packs two click actions into one no-argument function object, chosen by which public constructor
 * builds it. The text variant reads the current text and flag from Compose state, passes them to
 * the handler and then runs the callback. The deeplink variant starts a coroutine on the handler's
 * navigator scope that runs LastResultReturner. Fields are typed Any so both variants share the
 * same storage, and invoke casts them back according to kind.
 */
package app.ui.compose

import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import app.actions.LastResultReturner
import app.forceupdate.UpdateActionLambda
import app.payment.DeeplinkLastResult
import deeplink.TransactionDeeplinkHandler
import kotlinx.coroutines.launch

// kind 0 submits the entered text, kind 1 requests the last deeplink result
class ActionHandler : () -> Unit {
    private val kind: Int
    private val callback: () -> Any?
    private val handler: Any
    private val input: Any
    private val extra: Any

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            0 -> {
                // State is read at invoke time, so the handler gets what is on screen at the
                // click, not what was there when this object was built.
                val text = (input as MutableState<TextFieldValue>).value.text
                val value = (extra as MutableState<Boolean>).value
                (handler as (String, Boolean) -> Unit).invoke(text, value)
                // The callback runs only after the handler has returned.
                callback.invoke()
            }
            else -> {
                val transactionDeeplinkHandler = handler as TransactionDeeplinkHandler
                val navigator = transactionDeeplinkHandler.navigator
                val uri = input as Uri
                val data = (extra as DeeplinkLastResult).deeplinkLastResultRequestData
                // The cast holds because the deeplink constructor stores its UpdateActionLambda in
                // the callback slot.
                val onSuccess = callback as UpdateActionLambda
                // Runs on the navigator's scope. invoke returns before it finishes, and the
                // result arrives through onSuccess.
                navigator.scope.launch { LastResultReturner(navigator, uri, data, onSuccess)() }
            }
        }
    }

    constructor(
        transactionDeeplinkHandler: TransactionDeeplinkHandler,
        uri: Uri,
        deeplinkLastResult: DeeplinkLastResult,
        updateActionLambda: UpdateActionLambda
    ) : this(1, updateActionLambda, transactionDeeplinkHandler, uri, deeplinkLastResult)

    constructor(
        handler: (String, Boolean) -> Unit,
        callback: () -> Unit,
        textState: MutableState<TextFieldValue>,
        flagState: MutableState<Boolean>
    ) : this(0, callback, handler, textState, flagState)

    private constructor(kind: Int, callback: () -> Any?, handler: Any, input: Any, extra: Any) {
        this.kind = kind
        this.callback = callback
        this.handler = handler
        this.input = input
        this.extra = extra
    }
}
