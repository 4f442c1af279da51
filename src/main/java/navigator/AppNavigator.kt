package navigator

import android.content.Context
import appcontext.AppContextHolder
import androidx.fragment.app.FragmentActivity
import eu.sydania.lite.MainActivity
import app.actions.FragmentDestination
import app.calculator.ResultSignal
import app.catalog.CatalogMenuKey
import app.payment.ErrorPresenter
import app.signal.DefaultSignal
import clearstack.ClearStackKey
import home.HomeRoute
import landing.DefaultRoute
import app.payment.TransactionRecord
import app.payment.TransactionRequest
import app.remoteconfig.RemoteConfigRepository
import app.settings.UserDataRepository
import eu.sydania.lite.common.core.DeviceInfoProvider
import eu.sydania.lite.common.core.RootKeyResolver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * The app's navigator: one back stack of screen keys, whose top key's screen (fragment) is shown in the
 * attached activity's `container` view. Commands wait on [activityFlow] for an attached activity and change
 * its back stack; view models call [navigate], [navigateBack] and [replaceRoot].
 */
class AppNavigator(
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate),
    private val remoteConfig: RemoteConfigRepository? = null,
) : AppContextHolder {

    val activityFlow = MutableStateFlow<NavigatorBinding?>(null)

    /** The user store, the device and the start screen, which the result routing (ResolveReviewMode) reads here; AppContainer sets them. */
    lateinit var userDataRepository: UserDataRepository
    lateinit var deviceInfoProvider: DeviceInfoProvider
    lateinit var rootKeyResolver: RootKeyResolver

    /** The user's features (payment mode), which the card-screen command (DispatchPaymentAction) reads; AppContainer sets it. */
    lateinit var presenter: ErrorPresenter

    /** The application context, which the terminal controller that holds this navigator (eventBusState) reads. */
    override lateinit var context: Context

    /**
     * Shows the stack in [activity]: the first activity sets the stack up at [root] in the backstack library's
     * host fragment, a later one (after a re-creation) keeps the history it finds there. MainActivity does the same
     * setup inline.
     */
    fun attach(activity: FragmentActivity, root: Any): NavigatorBinding {
        @Suppress("DEPRECATION") val manager = activity.fragmentManager
        val host = manager.findFragmentByTag(f3.a_2.TAG) as f3.a_2?
            ?: f3.a_2().also { manager.beginTransaction().add(it, f3.a_2.TAG).commitNow() }
        val stack = host.j ?: e3.e_2().apply {
            f = 1; g_2 = i5.b_2(11); h = x6.c(); i = Z0.e_2(12); l.m = Z0.e_2(15)
            j = e3.i_2(listOf(root)).also { it.i.add(d); it.f.add(p) }
            host.j = this
        }
        stack.q = Y1.u_2(activity)
        stack.r = true
        stack.s = true
        val binding = NavigatorBinding(stack, activity)
        activityFlow.value = binding
        stack.j.j(stack.c, 0)
        return binding
    }

    /** Pushes [key], or goes back to it when it is already in the stack. */
    fun navigate(key: Any) = onBackstack { it.push(key) }

    /** Pops the top screen; the root stays. The screen is left as the back key leaves it (MainActivity.checkTopDestination: a paid sale's result empties the cart). */
    fun navigateBack() = onBackstack { (activityFlow.value?.activity as? MainActivity)?.checkTopDestination(); it.goBack() }

    /** Drops the whole history for [key] alone. */
    fun replaceRoot(key: Any) = onBackstack { it.j(listOf(key), 0) }

    /**
     * The history [next] with the screen that its top key stands for in that key's place: DefaultSignal is the start
     * screen, HomeRoute, DefaultRoute and ClearStackKey the home. Only the keys up to the start screen stay below it
     * (none when the start screen is not there: a finished flow's screens go); a screen already there is gone back to.
     */
    fun inPlace(next: List<Any>): List<Any> {
        val start by lazy(rootKeyResolver::initialState)
        val screen = when (next.lastOrNull()) {
            DefaultSignal -> start
            HomeRoute, DefaultRoute, ClearStackKey -> home()
            else -> return next
        }
        val below = next.dropLast(1).let { it.take(it.indexOf(start) + 1) }
        return below.take(below.indexOf(screen) + 1).ifEmpty { below + screen }
    }

    /** The home: the catalog's root menu when the catalog is on, else the keypad (the left-out AppRepository's catalogMenuKey). */
    fun home(): FragmentDestination = if (presenter.isCatalogEnabled()) {
        CatalogMenuKey(userDataRepository.getCurrentUserDetails().businessId, userDataRepository.getCurrentBusinessDetails().catalogRootMenuId.orEmpty(), "", true)
    } else {
        ResultSignal(false)
    }

    /** The card transaction in progress (PaymentTransactionManager saves each refund or void it starts); [reset] drops it. */
    private var savedRequest: TransactionRequest? = null

    fun save(request: TransactionRequest) {
        savedRequest = request
    }

    fun reset() {
        savedRequest = null
    }

    /** The saved request that [record] answers (the same transaction reference), or null. */
    fun findTransaction(record: TransactionRecord): TransactionRequest? =
        savedRequest?.takeIf { it.transactionReferenceId == record.referenceId }

    /** The customer-support page (the force-update screen's contact link): the remote config's help-center address. */
    fun supportUrl(): String = remoteConfig?.getConfig()?.helpCenterBaseWebUrl.orEmpty()

    private fun onBackstack(change: (Backstack) -> Unit) {
        scope.launch { change(activityFlow.filterNotNull().first().backstack) }
    }
}
