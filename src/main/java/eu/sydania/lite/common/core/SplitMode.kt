package eu.sydania.lite.common.core

/** How an order is being split: not at all, into equal parts, or by custom amounts. */
enum class SplitMode { None, Equal, Custom }
