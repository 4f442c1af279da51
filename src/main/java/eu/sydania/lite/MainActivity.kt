/*
 * Runs the app's main screen. onCreate applies the theme, logs launch details, and installs the
 * navigation backstack host into the container. It also wires the drawer, menu rows, Compose
 * overlays and dialog host, then gives this instance to app-wide services. A deep link in the
 * launching intent is parsed only on a fresh launch and handled at the very end of onCreate; later
 * links arrive through onNewIntent and take the same handleDeepLink path. onPause and onResume
 * detach and reattach the backstack's state changer and dismiss or show the presentation on a
 * secondary display, while onDestroy undoes the display, navigator and tracker registrations.
 * Dependencies come from integer-keyed lazy providers and are cast to their real types where used.
 */
package eu.sydania.lite

import android.util.Log
import app.callbacks.AnalyticsLogger
import app.base.AppViewModelFactory
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Color
import android.hardware.display.DisplayManager
import android.nfc.NfcManager
import android.os.Bundle
import android.view.Display
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.core.view.isVisible
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import cart.CartController
import app.catalog.CatalogMenuKey
import config.AppConfig
import databinding.ActivityMainBinding
import deeplink.DeepLinkFailed
import deeplink.DeepLinkHandled
import deeplink.DeepLinkIgnored
import deeplink.DeepLinkParser
import dialogs.Dialogs
import domain.GetThemePropertiesUseCase
import domain.MappedFlow
import net.selrelio.builder.r_2
import eu.sydania.lite.common.core.CoreActivity
import eu.sydania.lite.common.core.CoreController
import eu.sydania.lite.common.core.CoreControllerImpl
import eu.sydania.lite.common.core.StartupStateResolver
import host.ActivityHost
import host.DialogHost
import java.util.Currency
import java.util.LinkedList
import java.util.concurrent.atomic.AtomicInteger
import keys.KeyRules
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.datetime.TimeZone
import links.DeepLinkResult
import listeners.VersionTapListener
import checks.AppLogger
import app.main.DismissOnError
import app.main.ComposeContentLambda
import main.DrawerComposable
import app.main.OpenAppSettingsAction
import main.MainActivityProvider
import app.main.BackPressedCallback
import main.MainClickListener
import app.ui.compose.processorReloginOverlay
import main.MainCoreBinder
import main.MainDialogAction
import main.MainDisplayListener
import main.MainStartupJob
import app.main.HomeViewModel
import app.main.state.DeepLinkEvent
import app.main.state.InitialScreenEvent
import app.main.state.ResumedEvent
import app.main.state.UserLeaveHintEvent
import navigation.BackstackExtensions
import navigator.FragmentNavigator
import app.actions.FragmentDestination
import navigator.NavigatorBinding
import overlay.OverlayKey
import permissions.PermissionDenied
import permissions.PermissionGranted
import permissions.PermissionRequester
import app.presentation.ComposePresentation
import app.payment.ActivityState
import progress.ProgressHost
import providers.SharedProviders
import util.ActivityExtensions
import util.ContextExtensions
import wallet.FloatingWalletController
import wallet.WalletRootKey

/**
 * Besides being the main activity, it implements the host interfaces so that progress, dialog and
 * core code can call back into this instance; toggleProgress is the ProgressHost entry point.
 */
class MainActivity : AppCompatActivity(), r_2, ActivityHost, DialogHost, ProgressHost, CoreActivity {

    /**
     * Assigned once in onCreate from supportFragmentManager, so it is null before onCreate runs.
     */
    var backstackNavigator: FragmentNavigator? = null

    /**
     * Holds the Presentation currently shown on a non-default display. showOnDisplay replaces it,
     * and both onPause and onDestroy dismiss it and clear the field, so a stale window is not kept
     * after the activity leaves the foreground.
     */
    var secondaryDisplayDialog: ComposePresentation? = null

    var counter = 0

    /**
     * Read by updateDrawerLockMode; while true, the start drawer is locked closed whatever the
     * overlay's visibility is.
     */
    var processorRelogin = false

    /**
     * Together with progressTransparentBackground, this remembers the last state applied by
     * toggleProgress so that repeated identical calls can be skipped.
     */
    var progressVisible: Boolean = false

    /**
     * The layout is inflated on first access. LazyThreadSafetyMode.NONE takes no lock, so the
     * binding must only be touched from the main thread, as the lifecycle methods here do.
     */
    val binding: ActivityMainBinding by lazy(LazyThreadSafetyMode.NONE) { ActivityMainBinding.inflate(layoutInflater) }

    /**
     * The integer selects which action the shared listener class runs. Codes 5 and 7 are not among
     * the codes given to the menu rows in onCreate.
     */
    val secondaryClickListener = MainClickListener(this, 5)

    val auxiliaryClickListener = MainClickListener(this, 7)

    /**
     * Each provider index selects one dependency. The lazy values are untyped and are cast at each
     * use, for example to GetThemePropertiesUseCase in onCreate; a wrong index would fail with
     * ClassCastException there.
     */
    val getThemePropertiesUseCase = lazy(MainActivityProvider(this, 9))

    val analyticsLogger = lazy(MainActivityProvider(this, 10))

    val sessionDependency = lazy(MainActivityProvider(this, 11))

    /**
     * onCreate casts this value to CoreControllerImpl, so any other CoreController implementation
     * would throw at that cast.
     */
    val coreController = lazy(MainActivityProvider(this, 12))

    val mainCoreBinder = lazy(MainActivityProvider(this, 13))

    val syncDependency = lazy(MainActivityProvider(this, 14))

    val configDependency = lazy(MainActivityProvider(this, 15))

    /**
     * Used as a DeepLinkParser both in onCreate and in onNewIntent.
     */
    val deeplinkViewModel = lazy(MainActivityProvider(this, 16))

    /**
     * Used as a FloatingWalletController by checkTopDestination.
     */
    val closeFloatingWalletAppBar = lazy(MainActivityProvider(this, 0))

    val resetCart = lazy(MainActivityProvider(this, 1))

    /**
     * Used as a StartupStateResolver in onCreate to turn the parsed launch link into the first
     * navigation key.
     */
    val initialKeyResolver = lazy(MainActivityProvider(this, 2))

    init {
        // Lazy dependencies that are created but never kept
        lazy(MainActivityProvider(this, 3))
        lazy(MainActivityProvider(this, 4))
        lazy(MainActivityProvider(this, 5))
        lazy(MainActivityProvider(this, 6))
        lazy(MainActivityProvider(this, 7))
        lazy(MainActivityProvider(this, 8))
    }

    /**
     * The factory from SharedProviders(7) builds the view model, and viewModelStore scopes it to
     * this activity, so it survives configuration changes and is created on first access.
     */
    @Suppress("UNCHECKED_CAST")
    val viewModel: HomeViewModel by ViewModelLazy(
        HomeViewModel::class,
        { viewModelStore },
        SharedProviders(7) as () -> ViewModelProvider.Factory,
        { defaultViewModelCreationExtras },
    )

    val sharedDependency = lazy(SharedProviders(8))

    /** The screens that take their view model from the activity's factory (OTP, set and forgot password) get it from the container. */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = AppViewModelFactory

    val displayListener = MainDisplayListener(this)

    val eurCurrency: Currency = Currency.getInstance("EUR")

    val pendingAction = MutableStateFlow<Any?>(null)

    /**
     * Registered with onBackPressedDispatcher during onCreate.
     */
    val backPressedCallback = BackPressedCallback(this)

    /**
     * Starts true while progressVisible starts false, so a first call of toggleProgress(false,
     * true) matches both fields and does nothing.
     */
    var progressTransparentBackground: Boolean = true

    override fun toggleProgress(visible: Boolean, transparentBackground: Boolean) {
        // Changes are applied only when one of the two flags differs from the stored state. For
        // example, if the overlay is already visible and transparent, a call with (true, true)
        // returns without logging, while (true, false) repaints the background white.
        if (visible != progressVisible || transparentBackground != progressTransparentBackground) {
            AppLogger.g(
                "toggleProgress: visible=$visible, transparentBackground=$transparentBackground, activity_id: ${ActivityExtensions.activityId(this)}",
                null,
                6,
            )
            progressVisible = visible
            progressTransparentBackground = transparentBackground
            binding.progress.run {
                if (visible) {
                    // Focus is taken from the view underneath before the overlay covers the
                    // screen.
                    currentFocus?.clearFocus()
                    // The background is set only when showing; hiding leaves the last colour in
                    // place until the next show.
                    setBackgroundColor(if (transparentBackground) Color.TRANSPARENT else Color.WHITE)
                }
                isVisible = visible
            }
        }
    }

    /**
     * The log line is written after super.finish. The instance count is not changed here; only
     * onCreate and onDestroy change it.
     */
    override fun finish() {
        super.finish()
        AppLogger.g("Main activity finish: activity_id: ${ActivityExtensions.activityId(this)}, activities_count: $activitiesCount", null, Log.ERROR)
    }

    override fun finishAffinity() {
        super.finishAffinity()
        AppLogger.g("Main activity finishAffinity: activity_id: ${ActivityExtensions.activityId(this)}, activities_count: $activitiesCount", null, Log.ERROR)
    }

    /**
     * Runs two independent checks on the current backstack. The first closes the floating wallet
     * bar when f().a holds exactly two entries, i() is a WalletRootKey and l() is not an
     * OverlayKey.
     */
    fun checkTopDestination() {
        if (BackstackExtensions.backstack(this).f().a.size == 2 &&
            BackstackExtensions.backstack(this).i() is WalletRootKey &&
            BackstackExtensions.backstack(this).l() !is OverlayKey
        ) {
            (closeFloatingWalletAppBar.value as FloatingWalletController).close()
        }

        // When i() is a CatalogMenuKey and KeyRules.resetsCart accepts the key from l(), the cart
        // is reset. The cast to FragmentDestination throws if l() returns another key type.
        if (BackstackExtensions.backstack(this).i() is CatalogMenuKey) {
            val top = BackstackExtensions.backstack(this).l()
            if (KeyRules.resetsCart(top as FragmentDestination)) {
                (resetCart.value as CartController).resetCart()
            }
        }
    }

    /**
     * Only the START drawer is affected; it is unlocked again only when the flag is false and the
     * relogin overlay is not visible.
     */
    fun updateDrawerLockMode() {
        // The drawer stays closed while relogging in or while the relogin overlay is shown
        val drawerLockMode = if (processorRelogin || binding.processorReloginOverlay.visibility == View.VISIBLE) {
            DrawerLayout.LOCK_MODE_LOCKED_CLOSED
        } else {
            DrawerLayout.LOCK_MODE_UNLOCKED
        }
        binding.drawerLayout.setDrawerLockMode(drawerLockMode, GravityCompat.START)
    }

    fun closeDrawer() {
        binding.drawerLayout.closeDrawer(GravityCompat.START)
    }

    /**
     * A handled link is logged and passed to the view model as a DeepLinkEvent. A failed link is
     * logged under the same event name, its message is toasted and the activity finishes. An
     * ignored link does nothing, and any other result type throws.
     */
    fun handleDeepLink(result: DeepLinkResult) {
        when (result) {
            is DeepLinkHandled -> {
                (analyticsLogger.value as AnalyticsLogger).logEvent("deep_link_detected", *result.reason.toTypedArray())
                viewModel.onEvent(DeepLinkEvent(result.link))
            }
            is DeepLinkFailed -> {
                (analyticsLogger.value as AnalyticsLogger).logEvent("deep_link_detected", *result.reason.toTypedArray())
                Toast.makeText(this, result.message, Toast.LENGTH_SHORT).show()
                // When the failure comes from the launch intent, this ends the screen right after
                // onCreate has finished setting it up.
                finish()
            }
            is DeepLinkIgnored -> Unit
            else -> throw NoWhenBranchMatchedException()
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is applied before super.onCreate and setContentView, because a theme set later
        // does not affect the window or the views already inflated.
        ContextExtensions.applyTheme(this, (getThemePropertiesUseCase.value as GetThemePropertiesUseCase).execute().theme)
        setTheme(2132017761)
        super.onCreate(savedInstanceState)

        val configuration = resources.configuration
        // Only the night bits of uiMode are kept. For example, with the night flag set the value
        // becomes "dark"; an undefined night mode falls through to "unknown".
        val uiMode = when (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
            Configuration.UI_MODE_NIGHT_YES -> "dark"
            Configuration.UI_MODE_NIGHT_NO -> "light"
            else -> "unknown"
        }

        // Only the size bits of screenLayout are kept and mapped to a readable name; any other
        // value is logged as undefined.
        val screenLayout = when (resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) {
            Configuration.SCREENLAYOUT_SIZE_SMALL -> "SCREENLAYOUT_SIZE_SMALL"
            Configuration.SCREENLAYOUT_SIZE_NORMAL -> "SCREENLAYOUT_SIZE_NORMAL"
            Configuration.SCREENLAYOUT_SIZE_LARGE -> "SCREENLAYOUT_SIZE_LARGE"
            Configuration.SCREENLAYOUT_SIZE_XLARGE -> "SCREENLAYOUT_SIZE_XLARGE"
            else -> "SCREENLAYOUT_SIZE_UNDEFINED"
        }

        (analyticsLogger.value as AnalyticsLogger).logEvent(
            "main_activity_on_create",
            "is_savedInstanceState_null" to (savedInstanceState == null).toString(),
            "ui_mode" to uiMode,
            "language" to configuration.locales.toString(),
            "Time zone" to TimeZone.currentSystemDefault().toString(),
            "time_zone" to TimeZone.currentSystemDefault().toString(),
            "Screen layout" to screenLayout,
            "screen_layout" to screenLayout,
            "Font scale" to configuration.fontScale.toString(),
            "font_scale" to configuration.fontScale.toString(),
            "activity_id" to ActivityExtensions.activityId(this),
            "activities_count" to activitiesCount.toString(),
        )

        // The increment comes after the log call, so the logged count leaves out this instance; a
        // first launch logs "0".
        activitiesCount.incrementAndGet()
        setContentView(binding.rootView)

        // Apps that are not white-label are locked to portrait; white-label builds keep the
        // orientation declared elsewhere.
        if (!AppConfig.isWhiteLabel(this)) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        val displayManager = getSystemService(Context.DISPLAY_SERVICE) as DisplayManager
        // Takes the first display that is not the default one; with a single screen this is null
        // and no presentation is shown.
        val display = displayManager.displays.firstOrNull { it.displayId != Display.DEFAULT_DISPLAY }
        display?.let {
            showOnDisplay(it)
        }

        // A null handler makes the listener run on the calling thread's looper, here the main
        // thread. onDestroy unregisters the same instance.
        displayManager.registerDisplayListener(displayListener, null)

        setSupportActionBar(binding.toolbar)

        // The tracker, terminal controller, push handler and app-level core controller are all
        // given this activity here. onDestroy clears the tracker only if it still points at this
        // instance.
        val activityTracker = ContextExtensions.appComponent(this).activityTracker
        activityTracker.activity = this
        lifecycle.addObserver(activityTracker.lifecycleObserver)
        ContextExtensions.appComponent(this).appServices.terminalController.mainActivityRef = this
        ContextExtensions.appComponent(this).pushHandler.activity = this
        ContextExtensions.appComponent(this).coreController.activity = this

        onBackPressedDispatcher.addCallback(backPressedCallback)

        // An empty click listener makes the progress overlay consume taps, so views under it
        // cannot be clicked while it is visible.
        binding.progress.setOnClickListener { }

        backstackNavigator = FragmentNavigator(supportFragmentManager)

        val launchUri = intent.data

        // A launch without data is parsed as an empty string rather than being skipped.
        val currentDeeplinkUrl = launchUri?.toString() ?: ""
        // Deep links are not replayed when the activity is relaunched from the recents list
        val initialDeepLink = if (savedInstanceState == null &&
            (intent.flags and Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) == 0
        ) {
            (deeplinkViewModel.value as DeepLinkParser).parse(currentDeeplinkUrl)
        } else {
            // A null value means no link is handled at the end of onCreate, for example after
            // recreation or a relaunch from recents.
            null
        }

        // Each MappedFlow picks one value out of the view model state by its index, 18 to 21.
        // stateIn seeds each flow with the matching current value so the drawer has data before
        // the first emission. WhileSubscribed stops collecting upstream once the drawer
        // composition no longer subscribes.
        val state = MappedFlow(viewModel.state(), 18).stateIn(
            lifecycleScope,
            SharingStarted.WhileSubscribed(),
            viewModel.currentState().totalSum,
        )

        val showLogoutDialog = MappedFlow(viewModel.state(), 19).stateIn(
            lifecycleScope,
            SharingStarted.WhileSubscribed(),
            viewModel.currentState().totalSumBeforeDiscount,
        )

        val data = MappedFlow(viewModel.state(), 20).stateIn(
            lifecycleScope,
            SharingStarted.WhileSubscribed(),
            viewModel.currentState().itemsCount.toString(),
        )

        val cartResetModel = MappedFlow(viewModel.state(), 21).stateIn(
            lifecycleScope,
            SharingStarted.WhileSubscribed(),
            viewModel.currentState().showPaymentMethodChooser,
        )

        // The resolver receives null when no link was parsed. If KeyRules marks the chosen key as
        // initial, the view model is told with InitialScreenEvent before navigation is installed.
        val initiailKey = (initialKeyResolver.value as StartupStateResolver).resolveState(initialDeepLink)
        if (KeyRules.isInitial(initiailKey)) {
            viewModel.onEvent(InitialScreenEvent)
        }

        // Installs the navigation backstack host into the container
        val keyFilter = i5.b_2(11)
        val keyParceler = x6.c()
        val stateClearStrategy = Z0.e_2(12)
        val completionListeners = LinkedList<e3.a_2>()
        val stateChanger = Y1.u_2(this)
        val scopedServices = Z0.e_2(15)
        val container = binding.container
        val history = e3.g.d(initiailKey)
        // Installation stops with IllegalArgumentException if the container view is missing or the
        // history built from the initial key is empty.
        if (container == null) {
            throw IllegalArgumentException("Container cannot be null!")
        }
        if (history.a.isEmpty()) {
            throw IllegalArgumentException("Initial keys cannot be null!")
        }
        // After recreation, the host fragment kept under this tag is reused. Otherwise one is
        // added, and executePendingTransactions attaches it at once so it exists before its fields
        // are assigned.
        var host = fragmentManager.findFragmentByTag("NAVIGATOR_BACKSTACK_HOST") as f3.a_2?
        if (host == null) {
            host = f3.a_2()
            fragmentManager.beginTransaction().add(host, "NAVIGATOR_BACKSTACK_HOST").commit()
            fragmentManager.executePendingTransactions()
        }
        // Every field is reassigned on each onCreate, so a reused host gets this instance's state
        // changer, container and history rather than those of a destroyed activity.
        host.a = stateChanger
        host.b = 1
        host.c = keyFilter
        host.d = keyParceler
        host.e = stateClearStrategy
        host.g = scopedServices
        host.h = completionListeners
        host.i = false
        host.l = container
        host.k = history
        // A backstack is built only when the host has none. A reused host keeps its existing
        // backstack, and the history assigned to k just above is read only inside this branch.
        if (host.j == null) {
            val newBackstack = e3.e_2()
            host.j = newBackstack
            val backHandlingModel = host.b
            // The back handling model, key filter, parceler and clear strategy are copied in that
            // order. Each step throws IllegalStateException if j is already set, so all of them
            // must come before j is assigned below.
            if (newBackstack.j != null) {
                throw IllegalStateException("Back handling model should be set before calling `setup()`")
            }
            // b was set to 1 on the host above, so this check does not throw on this path.
            if (backHandlingModel == 0) {
                throw IllegalArgumentException("The back handling model cannot be null!")
            }
            newBackstack.f = backHandlingModel
            val hostKeyFilter = host.c
            if (newBackstack.j != null) {
                throw IllegalStateException("Custom key filter should be set before calling `setup()`")
            }
            if (hostKeyFilter == null) {
                throw IllegalArgumentException("The key filter cannot be null!")
            }
            newBackstack.g_2 = hostKeyFilter
            val hostKeyParceler = host.d
            if (newBackstack.j != null) {
                throw IllegalStateException("Custom key parceler should be set before calling `setup()`")
            }
            if (hostKeyParceler == null) {
                throw IllegalArgumentException("The key parceler cannot be null!")
            }
            newBackstack.h = hostKeyParceler
            val hostStateClearStrategy = host.e
            if (newBackstack.j != null) {
                throw IllegalStateException("Custom state clear strategy should be set before calling `setup()`")
            }
            if (hostStateClearStrategy == null) {
                throw IllegalArgumentException("The state clear strategy cannot be null!")
            }
            newBackstack.i = hostStateClearStrategy
            val hostScopedServices = host.g
            // Scoped services are optional and are applied only if s is still false.
            if (hostScopedServices != null) {
                if (newBackstack.s) {
                    throw IllegalStateException("Scope provider should be set before the initial state change!")
                }
                newBackstack.l.m = hostScopedServices
            }
            val initialKeys = host.k
            val stateChangeListener = newBackstack.p
            val completionListener = newBackstack.d
            val previousCore = newBackstack.j
            if (previousCore != null) {
                if (completionListener == null) {
                    throw IllegalArgumentException("Null completion listener cannot be removed!")
                }
                previousCore.a()
                (previousCore.i as LinkedList<Any?>).remove(completionListener)
                val currentCore = newBackstack.j
                currentCore.a()
                (currentCore.f as ArrayList<Any?>).remove(stateChangeListener)
                newBackstack.d()
            }
            val newCore = e3.i_2(initialKeys)
            newBackstack.j = newCore
            if (completionListener == null) {
                throw IllegalArgumentException("Null completion listener cannot be added!")
            }
            newCore.a()
            (newCore.i as LinkedList<Any?>).add(completionListener)
            val attachedCore = newBackstack.j
            attachedCore.a()
            (attachedCore.f as ArrayList<Any?>).add(stateChangeListener)
            for (listener in host.h as LinkedList<e3.a_2?>) {
                val hostBackstack = host.j
                hostBackstack.c("A backstack must be set up before a state change completion listener is added to it.")
                if (listener == null) {
                    throw IllegalArgumentException("StateChangeCompletionListener cannot be null!")
                }
                val hostCore = hostBackstack.j
                hostCore.a()
                (hostCore.i as LinkedList<Any?>).add(listener)
            }
            // When m on the host is non-null, the parcelable stored under NAVIGATOR_STATE_BUNDLE
            // is passed to e() of the new backstack.
            val savedState = host.m
            if (savedState != null) {
                host.j.e(savedState.getParcelable<k3.b_2>("NAVIGATOR_STATE_BUNDLE"))
            }
        }
        val installedBackstack = host.j
        val hostStateChanger = host.a
        // This is the same detach step as in onPause: if j.f() is true, core.j is cleared before
        // the new state changer is stored in q. When the changer is non-null, s and r are set and
        // j.j is called with flag 0; onResume uses flag 1.
        installedBackstack.c("You must call `setup()` before calling `setStateChanger()`.")
        if (installedBackstack.j.f()) {
            val core = installedBackstack.j
            core.a()
            core.j = null
        }
        installedBackstack.q = hostStateChanger
        if (hostStateChanger != null) {
            if (!installedBackstack.s) {
                installedBackstack.s = true
            }
            installedBackstack.r = true
            installedBackstack.j.j(installedBackstack.c, 0)
        }
        val backstack = host.j

        // The navigator receives the backstack and a binding of it to this activity. onDestroy
        // emits null only while the binding still names this instance, so an old activity's
        // teardown does not unbind a newer one.
        val navigatorStore = ContextExtensions.appComponent(this).navigator
        backstack.inPlace = navigatorStore::inPlace
        navigatorStore.activityFlow.tryEmit(NavigatorBinding(backstack, this))

        // The trailing integer chooses the content; 1 is used for the drawerContent view.
        val drawer = DrawerComposable(state, showLogoutDialog, data, this, cartResetModel, backstack, 1)
        // With this strategy, the composition is disposed when the view tree's lifecycle owner is
        // destroyed, not when the view is detached.
        binding.drawerContent.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        binding.drawerContent.setContent {
            drawer.invoke(currentComposer, 0)
        }
        // The drawer's own content (kind 0): its logout.
        val drawerLogout = DrawerComposable(state, showLogoutDialog, data, this, cartResetModel, backstack, 0)
        binding.drawerLogout.setContent {
            drawerLogout.invoke(currentComposer, 0)
        }

        // Each menu row gets the shared listener class with its own action code.
        binding.menuPosSales.setOnClickListener(MainClickListener(this, 13))
        binding.menuMetrics.setOnClickListener(MainClickListener(this, 14))
        binding.menuCashflow.setOnClickListener(MainClickListener(this, 15))
        binding.menuTerminals.setOnClickListener(MainClickListener(this, 0))
        binding.menuDeviceSettings.setOnClickListener(MainClickListener(this, 1))
        binding.menuCurrencies.setOnClickListener(MainClickListener(this, 2))
        binding.menuSettings.setOnClickListener(MainClickListener(this, 3))
        binding.menuSecurity.setOnClickListener(MainClickListener(this, 4))
        binding.menuHome.setOnClickListener(MainClickListener(this, 6))
        binding.menuTerms.setOnClickListener(MainClickListener(this, 8))
        binding.menuAccount.setOnClickListener(MainClickListener(this, 10))

        // The IntRef is shared with the listener, so the tap count carries over from one click to
        // the next.
        val appTapCount = kotlin.jvm.internal.Ref.IntRef()
        binding.versionText.setOnClickListener(VersionTapListener(1, this, appTapCount))

        // The visible text joins a string resource with a fixed suffix.
        binding.versionText.text = getString(2131952507) + " 1.38.0-lite-ym"

        // Launched in lifecycleScope, so the startup job is cancelled when the activity is
        // destroyed.
        lifecycleScope.launch(block = MainStartupJob(this, null) as suspend CoroutineScope.() -> Unit)

        binding.processorReloginOverlay.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        binding.processorReloginOverlay.setContent {
            processorReloginOverlay()
        }

        val dialogContent = ComposeContentLambda(this, 1)
        binding.dialogHost.apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                dialogContent.invoke(currentComposer, 0)
            }
        }

        val logo = binding.mainDrawerLogo
        val imageLoader = m.a_2.a(logo.context)
        val request = w.h_2(logo.context)
        request.c_2 = 2131230975
        request.d_2 = y.a_2(logo)
        request.H = null
        request.I = null
        request.O = 0
        request.l = android.support.v4.media.a_2.F(A6.s_2.j0(z.a_2()))
        imageLoader.b(request.a())

        // Both the controller and its coreState point at this instance. activityReady is emitted
        // only after the backstack, drawer, overlays and dialog host above are in place.
        val controller = (coreController.value as CoreController) as CoreControllerImpl
        controller.activity = this
        val coreState = controller.coreState
        coreState.activity = this
        coreState.activityReady.tryEmit(true)
        val binder = mainCoreBinder.value as MainCoreBinder
        binder.coreState.host = this

        // The link is handled last, after the navigator binding exists. A failed link therefore
        // finishes a screen that was fully set up.
        if (initialDeepLink != null) {
            handleDeepLink(initialDeepLink)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onDestroy() {
        (analyticsLogger.value as AnalyticsLogger).logEvent(
            "main_activity_on_destroy",
            "activity_id" to ActivityExtensions.activityId(this),
            "activities_count" to activitiesCount.toString(),
        )
        // This pairs with the increment in onCreate, keeping the count at the number of instances
        // between create and destroy.
        activitiesCount.decrementAndGet()
        val displayManager = getSystemService(Context.DISPLAY_SERVICE) as DisplayManager
        displayManager.unregisterDisplayListener(displayListener)
        // The secondary-display window is dismissed so it does not outlive the activity.
        secondaryDisplayDialog?.dismiss()
        secondaryDisplayDialog = null

        val navigator = ContextExtensions.appComponent(this).navigator.activityFlow
        // This guard keeps the teardown of an older instance from clearing a newer instance's
        // binding, which can happen when a replacement is created before the old one is destroyed.
        if (navigator.value?.activity == this) {
            AppLogger.g("SydaniaNavigatorImpl unbinding", null, Log.ERROR)
            navigator.tryEmit(null)
        }

        val activityTracker = ContextExtensions.appComponent(this).activityTracker
        // The same guard is used for the tracker; the lifecycle observer is removed in either
        // case.
        if (activityTracker.activity == this) {
            activityTracker.activity = null
        }
        lifecycle.removeObserver(activityTracker.lifecycleObserver)

        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        AppLogger.g("Main activity onNewIntent: activity_id: ${ActivityExtensions.activityId(this)}, activities_count: $activitiesCount", null, Log.ERROR)
        // Every new intent is parsed; an intent without data is parsed as an empty string and
        // handled like any other result.
        val url = intent.data?.toString() ?: ""
        val result = (deeplinkViewModel.value as DeepLinkParser).parse(url)
        handleDeepLink(result)
        // For a handled link while the transaction store is not Idle, the intent is stored with
        // setIntent so that later getIntent calls see this link rather than the launch intent.
        if (result is DeepLinkHandled && (deeplinkViewModel.value as DeepLinkParser).transactionStore.status() != ActivityState.Idle) {
            setIntent(intent)
        }
    }

    override fun onPause() {
        super.onPause()

        // The state changer is detached while the activity is paused, using the same condition on
        // j.f() as during installation; onResume reattaches it.
        val backstack = BackstackExtensions.backstack(this)
        backstack.c("You must call `setup()` before calling `detachStateChanger()`.")
        if (backstack.j.f()) {
            val core = backstack.j
            core.a()
            core.j = null
        }

        // The presentation is dropped on pause; onResume shows a new one if a non-default display
        // is still present.
        secondaryDisplayDialog?.dismiss()
        secondaryDisplayDialog = null

        AppLogger.g("Main activity onPause: activity_id: ${ActivityExtensions.activityId(this)}, activities_count: $activitiesCount", null, Log.ERROR)
    }

    override fun onResume() {
        super.onResume()
        val backstack = BackstackExtensions.backstack(this)
        backstack.c("You must call `setup()` before calling `reattachStateChanger()`.")
        // The state changer is reattached only when j.f() is false, so a second resume without a
        // pause in between does not attach it twice.
        if (!backstack.j.f()) {
            backstack.r = true
            backstack.j.j(backstack.c, 1)
        }
        viewModel.onEvent(ResumedEvent)

        // This repeats the secondary-display lookup from onCreate, since onPause dismissed the
        // presentation.
        val displayManager = getSystemService(Context.DISPLAY_SERVICE) as DisplayManager
        val display = displayManager.displays.firstOrNull { it.displayId != Display.DEFAULT_DISPLAY }
        display?.let {
            showOnDisplay(it)
        }

        AppLogger.g("Main activity onResume: activity_id: ${ActivityExtensions.activityId(this)}, activities_count: $activitiesCount", null, Log.ERROR)
    }

    override fun onUserLeaveHint() {
        AppLogger.g("Main activity onUserLeaveHint: activity_id: ${ActivityExtensions.activityId(this)}, activities_count: $activitiesCount", null, Log.ERROR)
        // The top key's route is sent only once the host fragment exists. The cast throws if l()
        // is not a FragmentDestination.
        if (fragmentManager.findFragmentByTag("NAVIGATOR_BACKSTACK_HOST") as f3.a_2? != null) {
            val screenName = (BackstackExtensions.backstack(this).l() as FragmentDestination).route
            viewModel.onEvent(UserLeaveHintEvent(screenName))
        }
        super.onUserLeaveHint()
    }

    fun hasLocationPermission(): Boolean =
        ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED

    fun isNfcEnabled(): Boolean? {
        // The safe cast and the optional default adapter give null on devices without NFC, and
        // resolveFlag receives that null.
        val manager = getSystemService(Context.NFC_SERVICE) as? NfcManager
        val adapter = manager?.defaultAdapter

        return ActivityExtensions.resolveFlag(adapter?.isEnabled)
    }

    fun hasNfcAdapter(): Boolean? {
        val manager = getSystemService(Context.NFC_SERVICE) as? NfcManager
        val adapter = manager?.defaultAdapter

        // Returns false only when no default adapter is available, so the result is never null.
        return adapter != null
    }

    /**
     * Returns true only when the request grants the permission. A permanent denial shows a dialog
     * without waiting for it. Any other denial suspends until the rationale dialog's action
     * resumes the continuation. Both denial paths return false.
     */
    suspend fun ensureLocationPermission(): Boolean {
        when (val result = PermissionRequester.request(this, "android.permission.ACCESS_FINE_LOCATION")) {
            PermissionGranted -> return true
            is PermissionDenied -> {
                if (result.permanentlyDenied) {
                    Dialogs.show(this, 2131952477, 2131952476, 2131952048, MainActivityProvider(this, 22), cancelable = false)
                } else {
                    // Waits until the rationale dialog is answered
                    suspendCancellableCoroutine<Unit> { continuation ->
                        val dialog = Dialogs.show(
                            this@MainActivity,
                            2131952479,
                            2131952478,
                            2131952048,
                            OpenAppSettingsAction(continuation, this@MainActivity),
                            cancelable = false,
                        )
                        // If the waiting coroutine is cancelled, the handler built from this
                        // dialog runs, so the dialog is not left waiting on a dead continuation.
                        continuation.invokeOnCancellation(DismissOnError(dialog, 1))
                    }
                }
                return false
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun showOnDisplay(display: Display) {
        // If the current presentation is already showing on a display with the same id, nothing
        // changes. For example, a resume on display 2 returns here, while a new display 3
        // dismisses the old window and shows a new one.
        val current = secondaryDisplayDialog
        if (current != null && current.isShowing) {
            val currentDisplay = current.display
            if (currentDisplay != null && currentDisplay.displayId == display.displayId) {
                return
            }
        }
        current?.dismiss()
        val presentation = ComposePresentation(
            this,
            display,
            this,
            ContextExtensions.appComponent(this).presentationState,
        )
        presentation.show()
        // The field is replaced only after show() returns, so a show() that throws leaves the old,
        // dismissed presentation referenced.
        secondaryDisplayDialog = presentation
    }

    fun showActionDialog() {
        // The dialog cannot be dismissed by back or outside taps; MainDialogAction with code 4
        // handles its button.
        Dialogs.show(this, 2131952509, 2131952508, 2131952048, MainDialogAction(this, 4), cancelable = false)
    }

    fun showNoticeDialog() {
        // This dialog has no message and, unlike the action dialog, can be cancelled.
        Dialogs.show(this, 2131952510, null, 2131952039, cancelable = true)
    }

    companion object {
        /**
         * Shared by all instances. It is incremented in onCreate, decremented in onDestroy and
         * written into each lifecycle log line.
         */
        val activitiesCount = AtomicInteger(0)
    }
}
