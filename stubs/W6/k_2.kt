package W6

/**
 * Stand-in for the minified library class W6.k_2, which the build does not have. Only the member a needed file
 * calls: CustomTipViewModel's A(input, text), the number typed in the custom-tip field.
 */
object k_2 {
    /** The characters of [text] that [input] holds, a decimal comma read as a point ("4,5 €" with "0123456789." gives "4.5"). */
    @JvmStatic
    fun A(input: String, text: String): String = text.replace(',', '.').filter { it in input }
}
