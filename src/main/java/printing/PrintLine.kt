package printing

import android.graphics.Bitmap

/** One line of a receipt document (deeplink.DeeplinkUriFactory): a text or a bitmap, its font size and its alignment. */
class PrintLine {
    var text: String = ""
    var bitmap: Bitmap? = null
    var size: Int = 0
    var alignment: Int = 0
}
