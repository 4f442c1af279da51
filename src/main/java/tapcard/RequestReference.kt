package tapcard

import app.payment.DorvaTia
import app.payment.Sale
import app.payment.TransactionRequest

/** The reference a web-to-app sale carries (its description), which the tap screen's processing update reports. */
internal val TransactionRequest.reference: String?
    get() = ((this as? Sale)?.saleData as? DorvaTia)?.paymentReference
