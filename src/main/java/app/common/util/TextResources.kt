package app.common.util

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.compose.TextResource

// Moved out of the CommonUtils hub (which waits on unserved library internals) for the screens that read it.
@Composable
fun TextResource.asString(): String =

    stringResource(id)
