package app.talmetix.domain

/** The two buttons of the debug transaction screen: fabricate an approved or a declined result. */
enum class TalmeTixAction {
    Success,
    Failure,
}
