/*
 * Wraps one fragment in a supplier that returns that same instance.
 */
package app.ui.lambdas

import androidx.fragment.app.Fragment

internal fun fragmentProvider(fragment: Fragment) : () -> Fragment = { fragment }
