package app.session

/**
 * The internal session id of a web-to-app payment id (DorvaTiaController's refund fetch): the cancel data is built with the
 * payment id in its internalSessionId slot, so it is the id itself.
 */
val String.internal: String
    get() = this
