package eu.sydania.lite.common.core

import app.callbacks.AnalyticsLogger
import app.settings.AppSettingsRepository

/**
 * What PosTerminalController needs to flag a sale that repeats the last one: the settings that keep
 * the last successful sale, and the analytics that hear of a possible duplicate.
 */
class DuplicateTransactionChecker(val lastSaleStore: AppSettingsRepository, val analytics: AnalyticsLogger)
