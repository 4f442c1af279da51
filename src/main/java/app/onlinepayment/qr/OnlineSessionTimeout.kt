package app.onlinepayment.qr

import app.receipt.ErrorType

/** The online checkout session ran out of time after the customer opened its link (the web-to-app failure reply). */
internal object OnlineSessionTimeout : ErrorType()
