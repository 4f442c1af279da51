package app.transactionresult

import autoclose.AutoClose
import kotlin.time.Duration

/** The result screen closes by itself once [duration] has passed. */
data class AutoCloseAfter(val duration: Duration) : AutoClose

/** The result screen stays until the user leaves it. */
data object NoAutoClose : AutoClose
