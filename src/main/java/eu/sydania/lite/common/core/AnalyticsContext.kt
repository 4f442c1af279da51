package eu.sydania.lite.common.core

import android.content.Context
import app.home.transactions.AnalyticsLogger

/**
 * The application context with the home analytics, as the container hands them together to the payment
 * module (AppServices); nothing reads a member of it yet.
 */
class AnalyticsContext(val context: Context, val eventTracker: AnalyticsLogger)
