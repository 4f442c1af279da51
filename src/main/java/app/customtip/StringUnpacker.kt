package app.customtip

import androidx.compose.runtime.Composable

/** The custom tip screen's compose content (CustomTipFragment.onCreateView, kind 0). */
internal fun StringUnpacker(fragment: CustomTipFragment, kind: Int): @Composable () -> Unit = { CustomTipScreen(fragment.viewModel) }
