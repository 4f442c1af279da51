package app.model

/** What a paged list is loading: nothing, its first page, or a further page. */
enum class LoadingState {
    None,
    FirstPage,
    NewPage,
    ;

    companion object {
        /** Some callers name the state of no loading Idle. */
        val Idle: LoadingState get() = None
    }
}
