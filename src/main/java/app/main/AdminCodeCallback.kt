package app.main

import app.main.state.AuthUsingAdminCodeResult
import app.payment.PaymentAuthData
import eu.sydania.lite.MainActivity

/**
 * The admin-code sheet's answers for a payment that needs approval ([app.popup.showAdminCodeDialog]): kind 0 gets
 * the matching code, kind 1 a wrong one; each is sent to the main view model as [AuthUsingAdminCodeResult]. The
 * (data, activity) form gets the sheet's close, after which the sheet is gone and nothing else is due.
 */
class AdminCodeCallback(
    private val activity: MainActivity,
    private val data: PaymentAuthData,
    private val kind: Int,
) : (Any?) -> Unit {

    constructor(data: PaymentAuthData, activity: MainActivity) : this(activity, data, 2)

    override fun invoke(code: Any?) {
        when (kind) {
            0 -> activity.viewModel.onEvent(AuthUsingAdminCodeResult(data, code as String, true))
            1 -> activity.viewModel.onEvent(AuthUsingAdminCodeResult(data, code as String, false))
        }
    }
}
