package network

import errorhandling.mapBackendError
import io.ktor.client.plugins.CallRequestExceptionHandler
import kotlinx.serialization.json.Json

/** The response validator that maps failed backend answers to the app's exceptions. */
fun errorHandler(json: Json): CallRequestExceptionHandler = { cause, request -> mapBackendError(json, cause, request) }
