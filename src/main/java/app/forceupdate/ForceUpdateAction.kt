package app.forceupdate

/** What the forced-update screen's buttons ask of its view model (ForceUpdateScreen's handleAction). */
sealed class ForceUpdateAction {
    /** Store update: open the app's store page. */
    data object OpenPlayStore : ForceUpdateAction()

    /** Manual update: download the new APK. */
    data object DownloadApp : ForceUpdateAction()

    data object ContactCustomerSupport : ForceUpdateAction()
}
