package app.ecr

/** Layout of a result frame: the standard 71 characters, or longer with the amount fields. */
enum class ResponseShape(val frameLength: Int) {
    STANDARD(71),
    EXTENDED(82),
    VOID(82)
}
