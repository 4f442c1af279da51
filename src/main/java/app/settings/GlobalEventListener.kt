package app.settings

/** Told when the user's data can neither be fetched nor read from storage: the app's analytics handlers. */
typealias GlobalEventListener = app.callbacks.UserCallback
