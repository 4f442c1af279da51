package app.main

import app.payment.ErrorPresenter

/**
 * The container's tipSettingsStore (built as PreferenceStore(errorHandler, 4) beside the unresolved-transaction store):
 * the view models that name it (ShiftViewModel, EasyLoginViewModel in DispatchLambda) don't take it yet, so it only
 * holds what the container gives.
 */
class TipSettingsStore(val errorHandler: ErrorPresenter, val kind: Int)
