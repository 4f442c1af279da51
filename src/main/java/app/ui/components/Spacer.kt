package app.ui.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** A vertical gap of [height] dp (the admin-code sheet's spacing). */
@Composable
fun spacer(height: Float, modifier: Modifier) {
    Spacer(modifier.height(height.dp))
}
