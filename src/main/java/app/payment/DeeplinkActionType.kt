package app.payment

/** The actions a partner app can ask for by deep link, named by the link's host. */
enum class DeeplinkActionType(val host: String) {
    Sale("sale"),
    Cancel("cancel"),
    LastResult("lastResult"),
    Abort("abort")
}
