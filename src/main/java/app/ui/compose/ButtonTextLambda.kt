/*
 * Draws a single Text in one of two styles, chosen by the kind tag that the constructor used sets.
 * The two constructors store their arguments in the same two untyped fields with swapped roles,
 * and invoke casts them back according to kind.
 */
package app.ui.compose

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import app.home.transactions.AppTheme

// kind 0: chip label text; otherwise: animated amount text
class ButtonTextLambda : @Composable (Any?) -> Unit {
    /**
     * 0 comes from the text-and-color constructor and 1 from the size-and-weight constructor;
     * invoke treats any non-zero value as the second style.
     */
    val kind: Int
    /**
     * Holds the Color when kind is 0, otherwise the TextUnit font size.
     */
    val ViewHolder: Any
    /**
     * Holds the AnnotatedString when kind is 0, otherwise the FontWeight.
     */
    val content: Any?

    constructor(ViewHolder: TextUnit, const: FontWeight) {
        this.kind = 1
        this.ViewHolder = ViewHolder
        this.content = const
    }

    constructor(ViewHolder: AnnotatedString, const: Color) {
        this.kind = 0
        this.content = ViewHolder
        this.ViewHolder = const
    }

    @Composable
    override operator fun invoke(scopeOrText: Any?) {
        // The non-zero branch takes its text from the argument, which must be a String or the cast
        // throws, and takes its color from a fixed resource.
        when (kind) {
            // The invocation argument is ignored here; size and weight are fixed.
            0 -> Text(content as AnnotatedString, color = ViewHolder as Color, fontSize = 12.sp, fontWeight = FontWeight.Normal, fontFamily = AppTheme.fontFamily)

            else -> Text(scopeOrText as String, color = colorResource(2131100532), fontSize = ViewHolder as TextUnit, fontWeight = content as FontWeight, fontFamily = AppTheme.fontFamily)
        }
    }
}
