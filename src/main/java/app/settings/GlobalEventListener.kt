package app.settings

/** Told when the user's data can neither be fetched nor read from storage. */
interface GlobalEventListener {
    fun onUserDataUnavailable()
}
