package app.home.transactions

import androidx.compose.ui.graphics.Color

/** The app's colours: a blue brand colour, dark text on light surfaces, red for errors. */
object AppColors {
    val primary = Color(0xFF1565C0)
    val secondary = Color(0xFF00897B)
    val accent = Color(0xFFFFA000)
    val error = Color(0xFFC62828)
    val errorColor = error
    val headlineText = Color(0xFF1A1A1A)
    val title = headlineText
    val titleColor = headlineText
    val textPrimary = headlineText
    val primaryText = headlineText
    val bodyText = Color(0xFF424242)
    val bodyColor = bodyText
    val colorBody = bodyText
    val lightText = Color(0xFF757575)
    val inactive = Color(0xFFBDBDBD)
    val surface = Color(0xFFFFFFFF)
    val defaultBackground = Color(0xFFF5F5F5)
    val secondaryBackground = Color(0xFFE3F2FD)
    val panelBackground = Color(0xFFEEEEEE)
    val bannerBackground = Color(0xFFFFF3E0)
    val statusBarAccent = Color(0xFF0D47A1)
    val gradientStart = Color(0xFF1976D2)
    val gradientEnd = Color(0xFF0D47A1)
}
