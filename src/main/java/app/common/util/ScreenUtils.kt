package app.common.util

import android.content.Context
import android.content.res.Configuration
import androidx.compose.ui.text.AnnotatedString

/**
 * Whether [context]'s screen gets the two-panel tablet layout: a large screen or bigger (the custom-tip screen's
 * rule, which the tip screen shares).
 */
fun isTablet(context: Context): Boolean =
    (context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE

/** A formatted amount's text for Compose text (the banners of the tip screen). */
fun spannedToAnnotatedString(text: CharSequence): AnnotatedString = AnnotatedString(text.toString())
