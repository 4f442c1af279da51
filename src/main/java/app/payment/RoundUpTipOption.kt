package app.payment

import app.payment.TipButtonType

/**
 * Singleton tip option. Every instance equals every other, and the fixed hash keeps that
 * consistent.
 */
object RoundUpTipOption : TipButtonType() {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is RoundUpTipOption) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        return -454173068
    }

    override fun toString(): String {
        return "RoundUp"
    }
}
