package app.base

import androidx.core.os.BundleCompat
import androidx.lifecycle.DEFAULT_ARGS_KEY
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import app.forgotpassword.ForgotPasswordViewModel
import app.otp.OtpKey
import app.otp.OtpViewModel
import app.registration.SetPasswordKey
import app.registration.SetPasswordViewModel
import app.selectprocessor.SelectProcessorViewModel
import eu.sydania.lite.common.core.AuthRepository
import eu.sydania.lite.SydaniaApplication

/**
 * The app's view-model factory for screens that name no factory of their own (`viewModels { AppViewModelFactory }`):
 * it builds the asked view model from the application's container (and the screen's key, its "key" argument).
 */
object AppViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        val container = (extras[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY] as SydaniaApplication).appContainer
        return when (modelClass) {
            SelectProcessorViewModel::class.java -> SelectProcessorViewModel(
                container.appSettingsStore, container.navigator, container.eventTracker, container.pushHandler,
            )
            ForgotPasswordViewModel::class.java -> ForgotPasswordViewModel(
                container.menuRepository, container.navigator, container.cloudSyncService,
            )
            OtpViewModel::class.java -> {
                val key = BundleCompat.getParcelable(extras[DEFAULT_ARGS_KEY]!!, "key", OtpKey::class.java)!!
                OtpViewModel(
                    key.authType, key.email, key.sessionToken, container.menuRepository, container.shiftRepository,
                    container.navigator, container.securePrefs, container.cloudSyncService, container.locationProvider,
                    container.pushHandler, container.startupStateResolver, container.analyticsHandlers,
                    AuthRepository(container.securePrefs, container.userDetailsStore, container.menuRepository),
                    container.cloudSyncService,
                )
            }
            SetPasswordViewModel::class.java -> {
                val key = BundleCompat.getParcelable(extras[DEFAULT_ARGS_KEY]!!, "key", SetPasswordKey::class.java)!!
                SetPasswordViewModel(
                    key.flowType, key.token.orEmpty(), container.shiftRepository, container.navigator,
                    container.cloudSyncService, container.locationProvider, container.startupStateResolver,
                    AuthRepository(container.securePrefs, container.userDetailsStore, container.menuRepository),
                    container.cloudSyncService,
                )
            }
            else -> throw IllegalArgumentException("No factory for ${modelClass.name}")
        } as T
    }
}
