package app.ui.compose

import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

/**
 * The app's busy indicator (as Loader.showLoader draws it): a 70 dp circle with a 6 dp stroke. Like Loader, it
 * draws at its own size whatever [modifier] is passed.
 */
@Composable
fun Loading(@Suppress("UNUSED_PARAMETER") modifier: Modifier?) {
    CircularProgressIndicator(
        modifier = Modifier.size(70.dp),
        color = colorResource(2131100481),
        strokeWidth = 6.dp,
    )
}
