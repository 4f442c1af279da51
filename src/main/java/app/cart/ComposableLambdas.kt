/*
 * Holds several composable bodies behind one invoke, and the variant number given at construction
 * chooses which one runs. Variants 0 and 1 draw an Int value as centred text in two styles. Any
 * other variant treats the value as a CustomerDisplayState and shows either the welcome content or
 * the payment content. The scope argument is never read.
 */
package app.cart

import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import app.home.transactions.AppTheme.fontFamily
import app.presentation.CustomerDisplayState
import app.presentation.PaymentState
import app.presentation.PaymentSuccessState
import app.presentation.WelcomeState
import app.presentation.PaymentContent
import app.presentation.WelcomeContent
import eu.sydania.lite.R

class ComposableLambdas(private val variant: Int) {

    // scope is the receiver of the hosting animated content, value its target state
    @Composable
    operator fun invoke(
        scope: Any,
        value: Any,
    ) = when (variant) {
        0 -> {
            // Throws ClassCastException if value is not an Int, and variant 1 behaves the same
            // way.
            Text(
                text = (value as Int).toString(),
                modifier = Modifier.wrapContentHeight(),
                color = colorResource(id = R.color.static_white),
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Center,
            )
        }
        1 -> {
            Text(
                text = (value as Int).toString(),
                color = Color.Black,
                fontSize = 20.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = fontFamily,
                textAlign = TextAlign.Center
            )
        }
        else -> {
            // A value that is not a CustomerDisplayState makes this cast throw.
            when (val state = value as CustomerDisplayState) {

                is WelcomeState -> {
                    WelcomeContent()
                }

                is PaymentState -> {
                    // Only a PaymentSuccessState sets isImageBase64 to true, and every other
                    // PaymentState passes false.
                    PaymentContent(
                        isImageBase64 = state is PaymentSuccessState
                    )
                }
            }
        }
    }
}
