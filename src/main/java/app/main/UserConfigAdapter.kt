package app.main

import app.remoteconfig.RemoteConfigRepository
import app.settings.UserDataRepository

/**
 * The container's userConfigAdapter (built as MultiRoleAdapter(userStore, remoteConfig)), handed to the time-zone check,
 * which keeps it without reading it; so it only holds the user store and the remote config.
 */
class UserConfigAdapter(val userStore: UserDataRepository, val remoteConfig: RemoteConfigRepository)
