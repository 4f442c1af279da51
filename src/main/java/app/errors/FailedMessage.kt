package app.errors

import eu.sydania.lite.common.core.Failed

/** The text a failed payment is reported with (the processor's error message), e.g. as the home screen's beep reason. */
fun Failed.getFailedMessage(): String = errorMessage
