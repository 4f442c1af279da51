/*
 * Provides zero-argument callbacks for ShiftInfoFragment, selected by i. Index 0 resolves the
 * fragment's navigation key. Index 1 builds a view-model factory whose single initializer creates
 * ShiftInfoViewModel from the key's shift info. Any other index sends ShiftInfoRetryEvent to the
 * view model.
 */
package shiftinfo

import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder
import shiftinfo.contract.ShiftInfoRetryEvent
import app.navigation.requireKey

class ShiftInfoSupplier(val ownerClass: ShiftInfoFragment, val i: Int) : () -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        val owner = ownerClass

        return when(i) {
            0 -> {
                // Throws ClassCastException when the fragment's key is a different destination
                // type.
                requireKey(owner) as ShiftInfoKey
            }
            1 -> {
                // Reading destinationKey here forces the key to resolve before the view model is
                // built.
                val shiftInfo = (owner.destinationKey.value as ShiftInfoKey).shiftInfo
                val builder = InitializerViewModelFactoryBuilder()
                builder.addInitializer(
                    ShiftInfoViewModel::class,
                    ShiftInfoViewModelInitializer(shiftInfo, 0) as CreationExtras.() -> ShiftInfoViewModel
                )
                builder.build()
            }
            else -> {
                // Indexes 2 and 4, passed by ShiftInfoLambdaFactory's dialog branches, both land
                // here.
                owner.viewModelLazy.value.onAction(ShiftInfoRetryEvent)
                Unit
            }
        }
    }
}
