/*
 * Turns an inflated view into the PDF screen's binding. The companion's single instance is the one
 * passed to the binding delegate.
 */
package pdfviewer

import android.view.View
import eu.sydania.lite.databinding.FragmentPdfBinding

internal class PdfBindingFunction : Function1<View, FragmentPdfBinding> {
    override fun invoke(view: View): FragmentPdfBinding = FragmentPdfBinding.bind(view)

    companion object {
        val bindFunction = PdfBindingFunction()
    }
}
