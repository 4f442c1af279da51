package app.transactionresult

import app.base.ViewState

/**
 * The debug transaction screen's base state (TransactionViewModel, TransactionFragment): it carries nothing, the
 * screen draws the view model's DebugScreenState.
 */
class TransactionViewState : ViewState

/** The base that TransactionFragment sees its view model as. */
typealias TransactionBaseViewModel = app.base.BaseViewModel<TransactionViewState>
