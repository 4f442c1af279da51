package pdfviewer

import app.retry.CalendarHolder

// kind 0 resolves the screen key, any other kind builds the view-model factory
internal class PdfFragmentLambda(
    private val fragment: PdfFragment,
    private val kind: Int
) : Function0<Any> {
    /**
     * Any kind other than 0 reads fragment.keyLazy, so the key is resolved before the factory.
     */
    override fun invoke(): Any = when (kind) {
        // Throws ClassCastException if the stored key is not a PdfKey.
        0 -> CalendarHolder.requireKey(fragment) as PdfKey
        else -> PdfViewModel.provideFactory((fragment.keyLazy.value as PdfKey).type)
    }
}
