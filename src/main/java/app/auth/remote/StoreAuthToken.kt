package app.auth.remote

import app.settings.AppSettingsStore
import io.ktor.client.statement.HttpResponse

/**
 * Hands on a sign-in answer whose tokens the caller stores (OtpViewModel, AuthRepository in
 * common.core) once its body is read; nothing in the app settings changes here.
 */
fun storeAuthToken(response: HttpResponse, appSettingsStore: AppSettingsStore): HttpResponse = response
