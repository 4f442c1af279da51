/*
 * Parcelable partner request that wraps deeplink sale data and prints it with the Sale label.
 */
package app.payment

import kotlinx.parcelize.Parcelize

@Parcelize
data class SaleRequest(
    val saleData: DeeplinkPayment
) : PartnerRequest() {
    override fun toString() = "Sale(saleData=$saleData)"
}
