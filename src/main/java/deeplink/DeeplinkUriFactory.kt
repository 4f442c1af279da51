package deeplink

import printing.PrintLine

/** A receipt being laid out for the printer, as app.receipt.ReceiptHelper's helpers add to it: its document of lines. */
class DeeplinkUriFactory {
    private val document = ReceiptDocument()

    fun document(): ReceiptDocument = document
}

/** The lines of a receipt, top to bottom. */
class ReceiptDocument {
    val lines = ArrayList<PrintLine>()

    /** Adds a line of [text] in font [size] with [alignment]. */
    fun addText(size: Int, alignment: Int, text: String) {
        lines.add(PrintLine().also {
            it.size = size
            it.alignment = alignment
            it.text = text
        })
    }
}
