/*
 * Wraps a deeplink payment as a lifecycle log simple button action. Its equality and hash code are
 * those of the wrapped payment, and toString prints it as Sale(...).
 */
package app.payment

import app.lifecycle.LifecycleLogSimpleButtonAction

class SaleResult(
        val saleData: DeeplinkPayment
) : LifecycleLogSimpleButtonAction() {

    override fun equals(other: Any?): Boolean {
        return if (this === other) true
        else if (other !is SaleResult) false
        else if (saleData != other.saleData) false
        else true
    }

    override fun hashCode(): Int {
        return saleData.hashCode()
    }

    override fun toString(): String {
        return "Sale(saleData=$saleData)"
    }
}
