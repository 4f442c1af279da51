package app.selectprocessor

import eu.sydania.lite.R
import eu.sydania.lite.common.data.domain.LocalPaymentProcessor
import localbackend.LocalBackendTest
import localbackend.idleMain
import localbackend.startSignedIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import localbackend.route

/** The drawer's terminals item opens the processor choice; a picked processor is pending until saved, then the settings hold it. */
class ProcessorChoiceTest : LocalBackendTest() {
    @Test
    fun aPickedProcessorIsSavedAndTheScreenCloses() {
        server.addUser("anna@cafe.example", "secret123", "Anna", "Berg")
        val activity = container.startSignedIn(server)
        activity.binding.menuTerminals.performClick()
        idleMain()
        fun screen() = activity.supportFragmentManager.findFragmentById(R.id.container)
        val choice = (screen() as SelectProcessorFragment).viewModel
        val saved = choice.currentState().serverProcessor
        assertEquals(saved, container.appSettingsStore.currentSettings().localPaymentProcessor)

        // Picking the processor already saved leaves nothing pending; another one is pending until submitted.
        choice.handleAction(SelectProcessor(saved))
        assertFalse(choice.state.value.isProcessorPendingState)
        choice.handleAction(SelectProcessor(LocalPaymentProcessor.LocalSoftpay))
        assertTrue(choice.state.value.isProcessorPendingState)
        choice.handleAction(SelectProcessorAction.Submit)
        // The settings are written off the main thread; the screen closes once they are.
        repeat(100) { if (screen()!!.route == "select_processor_key") { Thread.sleep(100); idleMain() } }

        assertEquals(LocalPaymentProcessor.LocalSoftpay, container.appSettingsStore.currentSettings().localPaymentProcessor)
        assertEquals("calculator_screen", screen()!!.route)
    }
}
