package eu.sydania.lite.common.core

import kotlin.time.Duration

/**
 * Equality, hashCode and copy cover both duration and byteSizeData.
 */
data class NetworkDataStatus(val duration: Duration, val byteSizeData: ByteSizeData)
