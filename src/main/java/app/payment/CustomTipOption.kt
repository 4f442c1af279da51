package app.payment

import app.payment.TipButtonType

/**
 * Singleton tip option. Equality is by class, and the constant hash agrees with it.
 */
object CustomTipOption : TipButtonType() {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is CustomTipOption) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        return -1052063147
    }

    override fun toString(): String {
        return "CustomTip"
    }
}
