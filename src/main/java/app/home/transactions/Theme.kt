package app.home.transactions

import android.content.Context
import androidx.compose.runtime.Composable

/** The app theme as the compiled screens call it (ThemeKt.AppTheme): [SydaniaTheme] with the dark flag given. */
@Composable
fun AppTheme(darkTheme: Boolean, content: @Composable () -> Unit) = SydaniaTheme(darkTheme, content)

/** [CustomContextProvider] as the compiled screens call it (ThemeKt.ContextProvider). */
@Composable
fun ContextProvider(context: Context, content: @Composable () -> Unit) = CustomContextProvider(context, content)
