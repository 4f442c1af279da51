/*
 * Builds the listening screen's state from the TCP listener's state, the stored logo URL and the
 * device's local IPv4 address, and turns the skip action into navigation home. Listener state is
 * copied into a private MutableStateFlow from construction onward. Collecting observeState first
 * calls ensureJobs on the listener.
 */
package listening

import app.base.BaseViewModel

import android.content.Context
import android.net.ConnectivityManager
import android.net.LinkProperties
import android.net.Network
import androidx.lifecycle.viewModelScope
import navigator.AppNavigator
import app.ecr.ListenerState
import app.ecr.EcrListener
import app.receipt.LocalNetworkInfoProvider
import home.HomeRoute
import app.settings.UserDetailsStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import java.net.Inet4Address

class ListeningViewModel(
    private val navigator: AppNavigator,
    private val ecr17TcpListener: EcrListener,
    userSettingsStore: UserDetailsStore,
    localNetworkInfoProvider: LocalNetworkInfoProvider
) : BaseViewModel<Ecr17ListeningViewState>(
    Ecr17ListeningViewState(
        ListenerState(port = 10000),
        userSettingsStore.getBusinessLogoUrl(),
        localIpv4Address(localNetworkInfoProvider.context)
    )
) {

    override fun observeState(): Flow<Ecr17ListeningViewState> =
        stateFlow.asStateFlow().onStart { ecr17TcpListener.ensureJobs() }

    /**
     * Must stay declared above the init block, which writes to it as soon as the object is built.
     */
    private val stateFlow = MutableStateFlow(initialState)

    /** Skipping leaves the listening screen for home; the listener keeps running. */
    fun handleAction(action: Ecr17ListeningAction) {
        when (action) {
            Ecr17ListeningAction.SkipListening -> navigator.navigate(HomeRoute)
        }
    }

    init {
        ecr17TcpListener.state
            .onEach { listenerState ->
                stateFlow.update { it.copy(listenerState = listenerState) }
            }.launchIn(viewModelScope)
    }

    companion object {

        // First non-loopback IPv4 address of the active network, or null if unavailable
        private fun localIpv4Address(context: Context): String? {

            // The early returns leave the function directly with null, and any exception thrown
            // becomes null through getOrNull.
            return runCatching {
                val manager = context.getSystemService(ConnectivityManager::class.java)
                val network: Network = manager?.getActiveNetwork() ?: return null
                val linkProperties: LinkProperties =
                    manager.getLinkProperties(network) ?: return null

                return linkProperties.linkAddresses.mapNotNull { it.address as? Inet4Address }
                    .firstOrNull { !it.isLoopbackAddress }?.hostAddress

            }.getOrNull()

        }
    }


}
