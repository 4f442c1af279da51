package eu.sydania.lite.databinding

import android.view.View
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import eu.sydania.lite.R
import pdfviewer.PdfPagesView

/** View binding for fragment_pdf.xml (stands in for the generated class): the views that the code binds. */
class FragmentPdfBinding(
    private val rootView: LinearLayout,
    @JvmField val pdfView: PdfPagesView,
    @JvmField val pdfCta: MaterialButton,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun bind(rootView: View): FragmentPdfBinding {
            val pdfView = ViewBindings.findChildViewById<PdfPagesView>(rootView, R.id.pdf_view) ?: return missing(rootView, R.id.pdf_view)
            val pdfCta = ViewBindings.findChildViewById<MaterialButton>(rootView, R.id.pdf_cta) ?: return missing(rootView, R.id.pdf_cta)
            return FragmentPdfBinding(rootView as LinearLayout, pdfView, pdfCta)
        }

        private fun missing(view: View, id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
}
