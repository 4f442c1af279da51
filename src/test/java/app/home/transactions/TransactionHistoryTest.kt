package app.home.transactions

import app.cash.sqldelight.driver.android.AndroidSqliteDriver
import app.callbacks.AnalyticsLogger
import app.database.AppDatabaseImpl
import app.model.ErrorInfo
import app.model.LoadingState
import app.model.NamedItemModel
import app.model.PaymentTransaction
import app.model.TransactionType2
import app.realtime.HttpClientProvider
import eu.sydania.lite.common.core.KitchenTicketService
import app.realtime.OrderSubmitter
import app.realtime.RemoteApiClient
import app.remoteconfig.RemoteConfigRepository
import app.settings.UserDataRepository
import database.AppDatabase
import eu.sydania.lite.common.core.DeviceInfoProvider
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import localbackend.BackendFixture
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ui.BusyIndicator

/** History (job 6): the transactions list loads the backend's page and maps each transaction for the list. */
@RunWith(RobolectricTestRunner::class)
class TransactionHistoryTest {
    private val backend = BackendFixture()

    @After
    fun stop() = backend.stop()

    @Test
    fun theListShowsTheReportedSaleAndItsRefund() = runBlocking {
        val tokenStore = backend.signedIn("ola@bar.example", "secret", "Ola", "Nord")
        val idToken = tokenStore.currentTokens().idToken!!
        backend.report(idToken, """{"transactionId":"s1","amount":1250,"tipsCents":250,"cardType":"visa","createdAt":0}""")
        backend.report(idToken, """{"transactionId":"r1","type":"REFUND","transactionType":"refund","amount":500,"originalTransactionId":"s1"}""")

        val viewModel = viewModel(tokenStore)
        viewModel.refresh()
        val page = withTimeout(10_000) { viewModel.state.first { it.loading == LoadingState.Idle && it.transactions != null } }

        val (refund, sale) = page.transactions!!
        sale as PaymentTransaction
        assertEquals(listOf(1250L, 250L, ErrorInfo.Visa, TransactionType2.Charge), listOf(sale.amount, sale.tipCents, sale.paymentProvider, sale.transactionType))
        refund as NamedItemModel
        assertEquals(listOf(500L, TransactionType2.Refund, "s1"), listOf(refund.amount, refund.transactionType, refund.originalTransactionId))
        assertEquals(false, page.hasNextPage)
    }

    /** An expired id token: the list's 401 renews it with the stored refresh token, and the list loads with the renewed one. */
    @Test
    fun theListLoadsAfterTheIdTokenExpired() = runBlocking {
        val tokenStore = backend.signedIn("ola@bar.example", "secret", "Ola", "Nord")
        backend.report(tokenStore.currentTokens().idToken!!, """{"transactionId":"s1","amount":1250,"cardType":"visa","createdAt":0}""")
        val viewModel = viewModel(tokenStore)
        backend.server.expireIdTokens()
        viewModel.refresh()
        val page = withTimeout(10_000) { viewModel.state.first { it.loading == LoadingState.Idle } }

        assertEquals(false, page.error)
        assertEquals(listOf("s1"), page.transactions!!.map { it.id })
    }

    private fun viewModel(tokenStore: app.settings.AuthTokensStore) = with(backend) {
        val analytics = AnalyticsLogger(emptyList())
        val database = AppDatabaseImpl(AndroidSqliteDriver(AppDatabase.Schema, context, null))
        val device = DeviceInfoProvider(context, settings)
        val client = RemoteApiClient(engine, json, apiService, settings, HttpClientProvider(engine, json, tokenStore, apiService))
        val busy = object : BusyIndicator { override fun setBusy(active: Boolean, onDismissCallback: Boolean) {} }
        val users = UserDataRepository(client, emptyList(), tokenStore, busy, analytics,
            KitchenTicketService(RemoteConfigRepository(), analytics), database, device, context)
        TransactionsViewModel(OrderSubmitter(engine, json, tokenStore, apiService, users, device, settings, buildType), users, database, analytics)
    }

    /** Refund (details screen, online payment): the whole amount goes back, the backend books it and the list shows it. */
    @Test
    fun aRefundedSaleIsDismissedAndItsRefundListed() = runBlocking {
        val tokenStore = backend.signedIn("ola@bar.example", "secret", "Ola", "Nord")
        backend.report(tokenStore.currentTokens().idToken!!, """{"transactionId":"s1","amount":1250,"cardType":"visa","createdAt":0}""")
        val viewModel = viewModel(tokenStore)
        viewModel.refresh()
        val sale = withTimeout(10_000) { viewModel.state.first { it.loading == LoadingState.Idle && it.transactions != null } }
            .transactions!!.single() as PaymentTransaction

        viewModel.refund(sale)

        assertEquals(true, sale.isDismissed)
        val page = withTimeout(10_000) { viewModel.state.first { it.loading == LoadingState.Idle && it.transactions?.size == 2 } }
        val refund = page.transactions!!.first() as NamedItemModel
        assertEquals(listOf(1250L, TransactionType2.Refund, "s1"), listOf(refund.amount, refund.transactionType, refund.originalTransactionId))
    }

    /** A logout (clear) while a page is still loading: the page that arrives after it is not shown. */
    @Test
    fun aPageLoadingAcrossALogoutIsDropped() = runBlocking {
        val tokenStore = backend.signedIn("ola@bar.example", "secret", "Ola", "Nord")
        backend.report(tokenStore.currentTokens().idToken!!, """{"transactionId":"s1","amount":1250,"createdAt":0}""")
        val viewModel = viewModel(tokenStore)
        viewModel.loadPage(300)
        viewModel.clear()
        withTimeout(10_000) { while (viewModel.loading) delay(20) }
        assertEquals(null, viewModel.state.value.transactions)
    }

    /** The list comes in pages of 20: the next page is added below the first. */
    @Test
    fun theNextPageIsAddedToTheList() = runBlocking {
        val tokenStore = backend.signedIn("ola@bar.example", "secret", "Ola", "Nord")
        repeat(25) { backend.report(tokenStore.currentTokens().idToken!!, """{"transactionId":"s$it","amount":${100 + it},"createdAt":$it}""") }
        val viewModel = viewModel(tokenStore)
        viewModel.refresh()
        val first = withTimeout(10_000) { viewModel.state.first { it.loading == LoadingState.Idle && it.transactions != null } }
        assertEquals(20 to true, first.transactions!!.size to first.hasNextPage)

        viewModel.loadPage(0)
        val both = withTimeout(10_000) { viewModel.state.first { it.loading == LoadingState.Idle && !it.hasNextPage } }
        assertEquals((24 downTo 0).map { "s$it" }, both.transactions!!.map { it.id })
    }
}
