package app.ecr

/** How the dialect is chosen: detected from the frames (AUTO) or fixed. */
enum class DialectMode {
    AUTO,
    NEXI,
    INGENICO
}
