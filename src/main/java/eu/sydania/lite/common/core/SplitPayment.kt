package eu.sydania.lite.common.core

/** One finished charge of a split order: the planned part, and what was charged above it as tip. */
data class SplitPayment(val amountCents: Long, val tipCents: Long)
