package tapcard.state

import app.base.ViewState
import app.payment.ReadingBase
import app.payment.TransactionRequest

/** The tap-to-pay screen: the card request being paid and the reader's latest status. */
data class TapCardState(
    val request: TransactionRequest,
    val status: ReadingBase,
) : ViewState
