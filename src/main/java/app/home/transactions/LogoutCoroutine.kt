/*
 * Posts gt, wrapped in a JSON LogoutRequest, to the server's logout path through the logout
 * manager's home API client, and does nothing when gt is empty.
 */
package app.home.transactions

import eu.sydania.lite.home.common.remote.LogoutRequest
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType

internal class LogoutCoroutine(private val deviceCallbackDispatcher: LogoutManager, private val gt: String?) {
    suspend fun run() {
        // A null gt throws here, so callers must pass a non-null value.
        if (gt!!.isNotEmpty()) {
            val homeApi = deviceCallbackDispatcher.homeApi
            homeApi.sessionStore.client.post {
                // The server config sets up the request for the logout path before the body is
                // added.
                homeApi.serverConfig.configureHttpRequestBuilder(this, "logout")
                setBody(LogoutRequest(gt))
                contentType(ContentType.Application.Json)
            }
        }
    }
}
