package eu.sydania.lite.common.core

import android.content.Context
import app.home.transactions.AnalyticsLogger

/**
 * The application context with the home analytics, as the container hands them together to the payment
 * module (AppServices); the payment SDK's set-up reports through `tracker.analytics` (YazaraInitJob's logger.tracker).
 */
class AnalyticsContext(val context: Context, val tracker: AnalyticsLogger)
