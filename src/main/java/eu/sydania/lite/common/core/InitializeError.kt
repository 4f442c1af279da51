/*
 * Wraps an SDK initialization error so it can travel as an activity state.
 */
package eu.sydania.lite.common.core

import app.payment.ActivityState
import com.pelriren.pelnelin.results.PelneLinError

data class InitializeError(val error: PelneLinError) : ActivityState()
