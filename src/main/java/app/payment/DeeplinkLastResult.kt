/*
 * Wraps a last-result request as a lifecycle log simple button action. Equality and hash code
 * delegate to the wrapped request data, so two actions are equal exactly when their requests are,
 * and toString labels the action LastResult.
 */
package app.payment

import app.lifecycle.LifecycleLogSimpleButtonAction

class DeeplinkLastResult(
        val deeplinkLastResultRequestData: DeeplinkLastResultRequestData
) : LifecycleLogSimpleButtonAction() {
    override fun equals(other: Any?): Boolean {
        return if (this === other) true
        else if (other !is DeeplinkLastResult) false
        else if (deeplinkLastResultRequestData != other.deeplinkLastResultRequestData) false
        else true
    }

    override fun hashCode(): Int {
        return deeplinkLastResultRequestData.hashCode()
    }

    override fun toString(): String {
        return "LastResult(deeplinkLastResultRequestData=$deeplinkLastResultRequestData)"
    }
}
