package eu.sydania.lite.common.core

/** Where a split order goes after one of its payments: charge the next part, back to the overview, or done. */
enum class SplitNextStep { ChargeNext, BackToOverview, OrderComplete }
