/*
 * Sets up the app's Material 3 theme: a color scheme chosen by the dark-theme flag plus a
 * typography built from the private text styles below, all sharing one font family. The context
 * overload wraps the theme in CustomContextProvider so composables under it resolve through the
 * given context. AppTheme re-exposes the font family and four styles for direct use; the other two
 * reach screens only through MaterialTheme.typography.
 */
package app.home.transactions

import android.content.Context
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import eu.sydania.lite.R

@Composable
fun CustomContextProvider(context: Context, content: @Composable () -> Unit) {
    // Composables in content that read LocalContext, such as resource lookups, get this context
    // instead of the surrounding one.
    CompositionLocalProvider(LocalContext provides context) {
        content()
    }
}


@Composable
fun SydaniaTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit,
) {
    // darkTheme follows the system setting unless the caller passes it.
    val colorScheme = if (darkTheme) darkColorScheme else lightColorScheme

    MaterialTheme(
        colorScheme = colorScheme,
        typography = typography,
        content = content,
    )
}

/** The theme over [content] whose resources come from [context] (a localized context), through [CustomContextProvider]. */
@Composable
fun SydaniaTheme(context: Context, content: @Composable () -> Unit) {
    // The provider sits outside the theme, so both MaterialTheme and content see the replaced
    // context.
    CustomContextProvider(context) { SydaniaTheme(content = content) }
}

/** The theme's font family and text styles under the theme's own name, as MaterialTheme is both a function and an object. */
typealias SydaniaTheme = AppTheme

private val lightColorScheme = lightColorScheme(
    primary = AppColors.primary
)

private val darkColorScheme = lightColorScheme(
    primary = AppColors.primary
)

/**
 * Each weight maps to its own font resource, so a style's fontWeight picks the matching file.
 */
private val fontFamily = FontFamily(
    Font(R.font.light, FontWeight.Light),
    Font(R.font.regular, FontWeight.Normal),
    Font(R.font.medium, FontWeight.Medium),
    Font(R.font.semibold, FontWeight.SemiBold),
    Font(R.font.bold, FontWeight.Bold)
)

private val titleStyle = TextStyle(
    color = AppColors.headlineText,
    fontFamily = fontFamily,
    fontSize = 25.sp,
    fontWeight = FontWeight.Bold,
)

private val bodyStyle = TextStyle(
    color = AppColors.bodyText,
    fontSize = 16.sp,
    fontWeight = FontWeight.Normal,
    fontFamily = fontFamily,
)

private val style = TextStyle(
    color = AppColors.bodyText,
    fontSize = 18.sp,
    fontWeight = FontWeight.Normal,
    fontFamily = fontFamily,
)

private val captionStyle = TextStyle(
    color = AppColors.lightText,
    fontSize = 16.sp,
    fontWeight = FontWeight.Light,
    fontFamily = fontFamily,
)

private val style1 = TextStyle(
    color = AppColors.lightText,
    fontSize = 12.sp,
    fontWeight = FontWeight.Light,
    fontFamily = fontFamily,
)

/**
 * Typography slots not set here keep Material's defaults, so those styles don't use this font
 * family.
 */
private val typography = Typography(
    headlineLarge = titleStyle,
    headlineMedium = bodyStyle,
    headlineSmall = style,
    bodyLarge = captionStyle,
    bodyMedium = style1,
)

/** The theme's font family and text styles, for screens that style their text directly. */
object AppTheme {
    // Fully qualified names reach the private top-level values, because inside the object the
    // member names shadow them and a plain reference would read the member itself.
    val fontFamily: FontFamily = app.home.transactions.fontFamily
    val titleStyle: TextStyle = app.home.transactions.titleStyle
    val captionStyle: TextStyle = app.home.transactions.captionStyle
    val bodyStyle: TextStyle = app.home.transactions.bodyStyle

    /** [CustomContextProvider] for screens that reach it through the theme. */
    @Composable
    fun ContextProvider(context: Context, content: @Composable () -> Unit) = CustomContextProvider(context, content)
}
