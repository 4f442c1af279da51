package app.main

import app.payment.ErrorPresenter
import app.remoteconfig.RemoteConfigRepository
import app.settings.UserDataRepository

/**
 * The container's deeplinkFactory (built as DeeplinkUriFactory(remoteConfig, userStore, userFeatures, 1)), handed only
 * to the payment module (AppServices); no reader calls a member of it yet.
 */
class DeeplinkFactory(
    val remoteConfig: RemoteConfigRepository,
    val userStore: UserDataRepository,
    val userFeatures: ErrorPresenter,
    val kind: Int,
)
