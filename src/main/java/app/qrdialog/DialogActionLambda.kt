/*
 * A zero-argument callback chosen by kind: kind 0 returns a view-model factory for
 * QrCodeViewModel, and any other kind dismisses the fragment.
 */
package app.qrdialog

import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder

internal class DialogActionLambda(
    private val fragment: QrCodeDialogFragment,
    private val kind: Int,
) : () -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                // Null when the fragment has no arguments or lacks this key; the null reaches the
                // view model unchanged.
                val version =
                    fragment.arguments?.getString("arg_receipt_version")
                val builder = InitializerViewModelFactoryBuilder()
                builder.addInitializer(
                    QrCodeViewModel::class,
                    ViewModelInitializer(version, 0) as CreationExtras.() -> QrCodeViewModel,
                )
                builder.build()
            }
            else -> fragment.dismiss()
        }
    }
}
