@file:JvmName("ListUtils")

package util

import kotlin.time.Duration
import kotlin.time.toDuration as kotlinToDuration
import kotlin.time.DurationUnit

/** [value] [unit]s as a Duration, callable from Java (where a Duration is its encoded long). */
@JvmName("toDuration")
fun toDuration(value: Int, unit: DurationUnit): Duration = value.kotlinToDuration(unit)
