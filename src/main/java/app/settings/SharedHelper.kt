package app.settings

/**
 * The error handler that the screens and payment managers take: the container's
 * `ErrorPresenter(analyticsLogger, connectivityMonitor, navigator)` (cloudSyncService). Its calls
 * (newException/execute/handle, each giving an errorhandling.ErrorHandlerContext) are members of that class.
 */
typealias SharedHelper = app.payment.ErrorPresenter
