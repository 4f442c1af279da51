package resultstate

import app.callbacks.TrxFlow
import app.transactionresult.TransactionResultViewState
import sessionext.session

/** The channel of the transaction a result screen shows (direct, app-to-app, web-to-app, ECR), or null without one. */
fun TransactionResultViewState.paymentChannel(): TrxFlow? = transactionWrapper.session()?.transaction?.trxFlow
