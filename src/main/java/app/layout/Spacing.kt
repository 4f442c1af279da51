package app.layout

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/** An empty gap of [space] between the items of a column (the tip chooser's layout). */
@Composable
fun verticalSpace(space: Dp, modifier: Modifier) {
    Spacer(modifier.height(space))
}
