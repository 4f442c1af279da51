/*
 * Wraps deeplink cancel data as a lifecycle log simple button action. Its equality and hash code
 * come only from that data, so two results that carry equal cancel data compare equal.
 */
package app.payment

import app.lifecycle.LifecycleLogSimpleButtonAction

class DeeplinkCancelResult(
        val deeplinkCancelData: DeeplinkCancelData
) : LifecycleLogSimpleButtonAction() {
    override fun equals(other: Any?): Boolean {
        return if (this === other) true
        else if (other !is DeeplinkCancelResult) false
        else if (deeplinkCancelData != other.deeplinkCancelData) false
        else true
    }

    override fun hashCode(): Int {
        return deeplinkCancelData.hashCode()
    }

    override fun toString(): String {
        return "Cancel(deeplinkCancelData=$deeplinkCancelData)"
    }

}
