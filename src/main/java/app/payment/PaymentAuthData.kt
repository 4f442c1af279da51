/*
 * Holds an admin code together with the transaction flow it applies to. equals requires both
 * fields to match, and hashCode combines them as 31 times the code's hash plus the flow's hash.
 */
package app.payment

import app.callbacks.TrxFlow

class PaymentAuthData(val adminCode: String,
                      val flowType: TrxFlow) {

    override fun equals(other: Any?): Boolean {
        return if (this === other) true
        else if (other !is PaymentAuthData) false
        else if (adminCode != other.adminCode) false
        else if (flowType != other.flowType) false
        else true
    }

    override fun hashCode(): Int {
        var result = adminCode.hashCode()
        result = 31 * result + flowType.hashCode()
        return result
    }

    override fun toString(): String {
        return "PaymentAuthData(adminCode=$adminCode, flowType=$flowType)"
    }
}
