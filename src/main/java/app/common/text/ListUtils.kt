package app.common.text

import android.content.Context
import android.text.Annotation
import android.text.SpannableString
import android.text.Spanned
import app.ui.text.LinkSpan

/** Resource texts with their styling (the admin-code sheet's message). */
object ListUtils {
    /**
     * The text of [resId] with its spans, each `<annotation link="...">` turned into a [LinkSpan] over the same
     * characters.
     */
    fun getSpannableText(context: Context, resId: Int): CharSequence {
        val text = SpannableString(context.getText(resId))
        for (annotation in text.getSpans(0, text.length, Annotation::class.java)) {
            if (annotation.key != "link") continue
            val start = text.getSpanStart(annotation)
            val end = text.getSpanEnd(annotation)
            text.removeSpan(annotation)
            text.setSpan(LinkSpan(annotation.value), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return text
    }
}
