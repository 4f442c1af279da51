package app.norvanix

import androidx.compose.runtime.Composable

/** The tip screen's compose content, handed by NorvaNixFragment.onCreateView to composableLambdaInstance (kind 0). */
internal fun SettingsContinuation(fragment: NorvaNixFragment, kind: Int): @Composable () -> Unit = { NorvaNixScreen(fragment.viewModel) }
