/*
 * Chooses the first destination at app start. A successful deep link wins before any stored data
 * is read. Otherwise the result depends only on the stored login flags, the user details and the
 * feature checks at call time, with the login screen as the fallback.
 */
package eu.sydania.lite.common.core

import app.calculator.ResultSignal
import app.catalog.CatalogMenuKey
import app.devicecheck.ErrorSignal
import app.settings.AuthTokenRepository
import app.settings.UserDataRepository
import app.settings.hasCustomDetails
import app.dorvatia.PendingPaymentScreen
import changename.ChangeNameScreen
import deeplink.DeeplinkSuccess
import events.ActivityEvent
import listening.Ecr17ListeningRoute
import app.login.LoginKey
import app.actions.FragmentDestination
import app.payment.ErrorPresenter
import ui.lambdas.DeeplinkRoute

class StartupStateResolver(
    private val userStore: UserDataRepository,
    private val appConfig: AuthTokenRepository,
    private val featureFlags: ErrorPresenter,
    private val catalogAccess: ErrorPresenter,
) : RootKeyResolver {
    override fun resolveState(activityEvent: ActivityEvent?): FragmentDestination {
        // A deep link is routed even for a logged-out user.
        if (activityEvent is DeeplinkSuccess) {
            return DeeplinkRoute
        } else {
            // User details are read before the login check, so they are loaded even for a
            // logged-out user.
            val initialUserDetails = userStore.getCurrentUserDetails()
            val checkDeviceConfiguration = appConfig.getAuthTokens().shouldCheckDeviceConfiguration
            // Only a logged-in user with custom details gets past the login screen. Inside that
            // branch the order is the priority: device check, then missing name, pending payment,
            // ECR listening, and catalog.
            return when {
                // A logged-in user without custom details still lands on LoginKey.
                appConfig.getAuthTokens().loggedIn && initialUserDetails.hasCustomDetails -> when {
                    checkDeviceConfiguration -> ErrorSignal
                    initialUserDetails.userName.isNullOrBlank() -> ChangeNameScreen
                    featureFlags.isPendingPaymentEnabled() -> PendingPaymentScreen
                    featureFlags.isEcrListeningEnabled() -> Ecr17ListeningRoute
                    // The menu id comes from catalogAccess's userDataRepository cast to
                    // UserDataRepository, and the cast throws ClassCastException for any other
                    // type; a null catalogRootMenuId becomes an empty id.
                    catalogAccess.isCatalogEnabled() -> CatalogMenuKey(
                        businessId = initialUserDetails.businessId,
                        menuId = (catalogAccess.userDataRepository as UserDataRepository)
                            .getCurrentBusinessDetails().catalogRootMenuId.orEmpty(),
                        name = "",
                        true
                    )
                    else -> ResultSignal(false)
                }

                else -> LoginKey(null)
            }
        }
    }
}
