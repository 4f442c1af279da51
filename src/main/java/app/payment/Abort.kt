/*
 * Button action for the lifecycle log that carries the deeplink abort data.
 */
package app.payment

import app.lifecycle.LifecycleLogSimpleButtonAction

data class Abort(
        val deeplinkAbortData: DeeplinkAbortData
) : LifecycleLogSimpleButtonAction()
