package app.action

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import android.widget.TextView
import androidx.core.text.HtmlCompat

/** The string resource [id] with its HTML markup applied (links become URL spans whose URL is the href). */
fun Context.resolveString(id: Int): CharSequence = HtmlCompat.fromHtml(getString(id), HtmlCompat.FROM_HTML_MODE_LEGACY)

/** Makes the links of this text whose href is [tag] run [onClick] with the tag instead of opening a URL. */
fun TextView.linkify(tag: String, onClick: (String) -> Unit) {
    val spannable = SpannableString(text)
    for (link in spannable.getSpans(0, spannable.length, URLSpan::class.java)) {
        if (link.url != tag) continue
        val start = spannable.getSpanStart(link)
        val end = spannable.getSpanEnd(link)
        spannable.removeSpan(link)
        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                onClick(tag)
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    text = spannable
    movementMethod = LinkMovementMethod.getInstance()
}
