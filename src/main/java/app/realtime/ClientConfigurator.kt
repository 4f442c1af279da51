/*
 * Builds a Ktor HttpClient for both HTTP calls and WebSocket sessions, with one shared Json
 * instance used for body decoding, error handling and frame conversion. Each createClient call
 * returns a new client.
 */
package app.realtime

import app.common.util.languageCode
import app.settings.defaultLanguage
import network.errorHandler
import app.dispatch.MultiRoleAdapter
import eu.sydania.lite.common.core.EnvironmentConfig
import io.ktor.client.HttpClient
import io.ktor.client.plugins.HttpResponseValidator
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.plugins.logging.DEFAULT
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logger
import io.ktor.client.plugins.logging.Logging
import io.ktor.client.plugins.websocket.WebSockets
import io.ktor.client.request.header
import io.ktor.http.HttpHeaders
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json

/**
 * Builds the Ktor client used for HTTP and WebSocket traffic.
 */
class ClientConfigurator(
    private val json: Json,
    private val environmentConfig: EnvironmentConfig
) {

    fun createClient(): HttpClient = HttpClient {
        install(ContentNegotiation) {
            json(json)
        }
        // Non-2xx responses throw, and the validator below passes each failure, with its request,
        // to errorHandler.
        expectSuccess = true
        HttpResponseValidator {
            handleResponseExceptionWithRequest(errorHandler(json))
        }
        install(Logging) {
            logger = Logger.DEFAULT
            level = LogLevel.INFO
        }
        install(HttpTimeout) {
        }
        // Every request gets an Accept-Language header whose value comes from defaultLanguage().
        defaultRequest {
            header(
                HttpHeaders.AcceptLanguage,
                defaultLanguage().languageCode()
            )
        }
        install(WebSockets) {
            // Frames sent or received as serialized objects go through MultiRoleAdapter, built on
            // the same json.
            contentConverter = MultiRoleAdapter(json)
        }
    }
}
