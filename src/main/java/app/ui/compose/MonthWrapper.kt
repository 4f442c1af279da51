/*
 * Shows a month name as text by looking it up in the months string array and converting it with
 * CalendarHolder.toAnnotatedString.
 */
package app.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.text.AnnotatedString
import app.retry.CalendarHolder
import eu.sydania.lite.R

data class MonthWrapper(private val month: Int) : TextProvider {
    @Composable
    override fun buildText(): AnnotatedString {
        // month is 1-based: 1 reads index 0, and 0 or a value past the array's length throws.
        val monthSelected = stringArrayResource(R.array.months)[month - 1]
        val htmlText = CalendarHolder.toAnnotatedString(
            htmlText = monthSelected
        )
        return htmlText
    }
}
