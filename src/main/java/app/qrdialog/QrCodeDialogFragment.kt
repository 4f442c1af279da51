/*
 * Hosts the QR code dialog as an expandable bottom sheet whose view is Compose content. The view
 * model is created lazily in the fragment's own store, with creation extras from
 * ViewModelExtrasProvider and a factory from DialogActionLambda kind 0. It therefore reads the
 * receipt version from the arguments on first access.
 */
package app.qrdialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.createViewModelLazy
import androidx.fragment.compose.content
import androidx.lifecycle.ViewModelProvider
import eu.sydania.lite.common.core.ExpandableBottomSheetFragment

internal class QrCodeDialogFragment : ExpandableBottomSheetFragment() {
    companion object

    // The fragment is its own view model store owner; the factory comes from DialogActionLambda.
    @Suppress("UNCHECKED_CAST")
    val viewModel: QrCodeViewModel by lazy(LazyThreadSafetyMode.NONE) { this }.let { ownerLazy ->
        createViewModelLazy(
            QrCodeViewModel::class,
            { ownerLazy.value.viewModelStore },
            ViewModelExtrasProvider(ownerLazy),
            DialogActionLambda(this, 0) as () -> ViewModelProvider.Factory,
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = content {
        ContentLambda(this, 0)()
    }
}
