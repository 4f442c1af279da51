package pdfviewer

import android.view.View
import app.payment.CacheFolder
import eu.sydania.lite.R
import java.io.File
import localbackend.LocalBackendTest
import localbackend.idleMain
import localbackend.startSignedIn
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The drawer's terms open the terms PDF (OpenRecordAction): a document already downloaded is shown at once, with the
 * button on to the processors' agreement. (Its host, firebasestorage.googleapis.com, can't be reached here.)
 */
class LegalPagesTest : LocalBackendTest() {
    @Test
    fun theTermsShowTheDownloadedDocument() {
        server.addUser("anna@cafe.example", "secret123", "Anna", "Berg")
        val activity = container.startSignedIn(server)
        fun screen() = activity.supportFragmentManager.findFragmentById(R.id.container)!!

        val terms = File(activity.filesDir, CacheFolder.TermsOfService.folderName).apply { mkdirs() }
            .resolve("Terms of Service Correct NL 5.4.23.pdf").apply { writeText(PDF) }
        activity.binding.menuTerms.performClick()
        idleMain()
        assertEquals("pdf_terms_and_conditions", screen().tag)
        // The platform's PdfRenderer draws no pages under Robolectric (its native library is absent); the file is what is shown.
        assertEquals(terms.path, (screen() as PdfFragment).viewModel.currentState().filePath)
        assertEquals(View.VISIBLE, screen().requireView().findViewById<View>(R.id.pdf_cta)!!.visibility)
    }

    private companion object {
        const val PDF = "%PDF-1.4\n1 0 obj<</Type/Catalog/Pages 2 0 R>>endobj\n2 0 obj<</Type/Pages/Kids[3 0 R]/Count 1>>endobj\n" +
            "3 0 obj<</Type/Page/Parent 2 0 R/MediaBox[0 0 200 200]>>endobj\ntrailer<</Root 1 0 R>>\n%%EOF\n"
    }
}
