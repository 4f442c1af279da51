package pdfviewer

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import java.io.File

/** Shows every page of a PDF file, one under the other, rendered by the platform's PdfRenderer. */
class PdfPagesView(context: Context, attrs: AttributeSet?) : ScrollView(context, attrs) {
    private val pages = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }

    init {
        addView(pages)
    }

    /** The file to show; [PdfRequest.show] renders it. */
    fun fromFile(file: File): PdfRequest = PdfRequest(file)

    inner class PdfRequest(private val file: File) {
        fun show() {
            pages.removeAllViews()
            val width = (if (width > 0) width else resources.displayMetrics.widthPixels).coerceAtLeast(1)
            ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY).use { descriptor ->
                PdfRenderer(descriptor).use { renderer ->
                    for (index in 0 until renderer.pageCount) {
                        renderer.openPage(index).use { page ->
                            val bitmap = Bitmap.createBitmap(width, width * page.height / page.width, Bitmap.Config.ARGB_8888)
                            bitmap.eraseColor(Color.WHITE)
                            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                            pages.addView(ImageView(context).apply { setImageBitmap(bitmap); adjustViewBounds = true })
                        }
                    }
                }
            }
        }
    }
}
