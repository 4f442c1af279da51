package wallet

import kotlinx.coroutines.flow.MutableStateFlow

/** Whether the floating wallet app bar is open; the main activity closes it when its screens are left. */
class FloatingWalletController {
    val open = MutableStateFlow(false)

    fun close() {
        open.value = false
    }
}
