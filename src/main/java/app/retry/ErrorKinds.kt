package app.retry

import errorhandling.ErrorDetails
import java.io.IOException

/** Only an IOException counts as a network error; everything else is general. */
fun Throwable.toErrorType(): ErrorDetails = if (this is IOException) ErrorDetails.Network else ErrorDetails.General
