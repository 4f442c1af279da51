/*
 * One reader progress update. As a data class, it gets equals, hashCode and copy generated from
 * its four fields.
 */
package app.payment

import app.base.BeepEvent

data class Reading(
    val timeLeftRatio: Float,
    val ledStatus: ProgressStep,
    val message: ReaderEvent,
    val playSound: BeepEvent?
) : ReadingBase()
