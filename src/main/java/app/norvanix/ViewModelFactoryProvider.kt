/*
 * Supplies either the fragment's navigation key or a factory that builds NorvaNixViewModel from
 * that key's sale.
 */
package app.norvanix

import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder
import app.navigation.requireKey

/**
 * Id 0 produces the navigation key. Any other id builds a factory that creates NorvaNixViewModel.
 */
class ViewModelFactoryProvider(private val fragment: NorvaNixFragment, private val id: Int) : Function0<Any> {
  public override operator fun invoke(): Any {
    when (id) {
      0 -> {
      return requireKey(fragment) as NorvaNixKey
    }
      else -> {
      // Reads through keyLazy, so the key is resolved once and shared with the fragment.
      val saleData = (fragment.keyLazy.value as NorvaNixKey).saleData
      val builder = InitializerViewModelFactoryBuilder()
      builder.addInitializer(
        NorvaNixViewModel::class,
        ViewModelInitializer(saleData, 0) as (CreationExtras) -> NorvaNixViewModel,
      )
      return builder.build()
    }
    }
  }
}
