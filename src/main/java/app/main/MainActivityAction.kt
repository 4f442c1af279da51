package app.main

import androidx.lifecycle.viewModelScope
import eu.sydania.lite.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The main activity's button and event handlers that take no value (dialog buttons) or ignore the event's value
 * (the main state's one-time events). Kind 26: the logout confirmation's "log out" button.
 */
class MainActivityAction(private val activity: MainActivity, private val kind: Int) : () -> Any?, (Any?) -> Any? {

    override fun invoke(value: Any?): Any? = invoke()

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        when (kind) {
            // The confirmed logout: logged as home_confirm_logout, then the session ends (LogoutCoroutine).
            26 -> activity.viewModel.viewModelScope.launch(
                block = LogoutCoroutine(activity.viewModel, null) as suspend CoroutineScope.() -> Unit
            )
        }
        return Unit
    }
}
