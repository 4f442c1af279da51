package pdfviewer

import android.view.View
import eu.sydania.lite.R
import java.io.File
import localbackend.LocalBackendTest
import localbackend.startSignedIn
import localbackend.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import localbackend.route

/**
 * The drawer's terms open the terms PDF (OpenRecordAction): the document is downloaded from the storage host (the
 * local backend, as the storage URL setting says) and shown, with the button on to the processors' agreement.
 */
class LegalPagesTest : LocalBackendTest() {
    @Test
    fun theTermsAreDownloadedAndShown() {
        server.addUser("anna@cafe.example", "secret123", "Anna", "Berg")
        val activity = container.startSignedIn(server)
        fun screen() = activity.supportFragmentManager.findFragmentById(R.id.container)!!

        activity.binding.menuTerms.performClick()
        waitFor("the downloaded terms") { (screen() as? PdfFragment)?.viewModel?.currentState()?.filePath != null }
        assertEquals("pdf_terms_and_conditions", screen().route)
        assertTrue(server.requests.any { it.startsWith("GET v0/b/") && it.endsWith("/Terms of Service Correct NL 5.4.23.pdf") })
        // The platform's PdfRenderer draws no pages under Robolectric (its native library is absent); the file is what is shown.
        val file = File((screen() as PdfFragment).viewModel.currentState().filePath!!)
        assertEquals("%PDF", file.readText().take(4))
        assertEquals(View.VISIBLE, screen().requireView().findViewById<View>(R.id.pdf_cta)!!.visibility)
    }
}
