/*
 * Holds the FragmentTapCardBinding bind reference that TapCardFragment's viewBinding delegate
 * uses.
 */
package tapcard

import eu.sydania.lite.databinding.FragmentTapCardBinding

internal object TapCardBindingFactory {

    val BINDER = FragmentTapCardBinding::bind
}
