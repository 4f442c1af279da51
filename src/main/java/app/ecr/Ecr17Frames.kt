package app.ecr

import app.util.padDigits

/** Pieces shared by the Ingenico reply frames. */
object Ecr17Frames {
    /** Message codes whose flag at index 18 announces an additional-data frame. */
    val extraTagCodes = setOf('P', 'X')

    /** Terminal id padded to 8 digits, '0', then the reply's message code. */
    fun header(terminalId: String, code: Char): String = padDigits(8, terminalId) + "0" + code
}
