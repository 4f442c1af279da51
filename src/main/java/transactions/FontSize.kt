package transactions

/** Receipt text sizes, in the printer's font units. */
enum class FontSize(val value: Float) {
    SIZE_24(24f),
    SIZE_28(28f),
    SIZE_30(30f),
}
