package app.dispatch

import io.ktor.serialization.WebsocketContentConverter
import io.ktor.serialization.kotlinx.KotlinxWebsocketSerializationConverter
import kotlinx.serialization.json.Json

/**
 * Converts WebSocket frames to and from objects with the app's JSON settings.
 */
class MultiRoleAdapter(json: Json) : WebsocketContentConverter by KotlinxWebsocketSerializationConverter(json)
