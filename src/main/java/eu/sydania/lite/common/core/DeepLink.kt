/*
 * Data class wrapping the abort data of a deep link.
 */
package eu.sydania.lite.common.core

import app.common.util.CommonUtils
import app.payment.DeeplinkAbortData

data class DeepLink(val deeplinkAbortData: DeeplinkAbortData) : CommonUtils()
