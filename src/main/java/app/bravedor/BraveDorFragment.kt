/*
 * Shows the payment details screen inside an expandable bottom sheet, with its view model built by
 * the factory that FactoryProvider(28) returns; the screen's back action dismisses the sheet, and
 * viewModels keeps one view model per fragment.
 */
package app.bravedor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.ui.lambdas.FactoryProvider
import androidx.fragment.compose.content
import eu.sydania.lite.common.core.ExpandableBottomSheetFragment

internal class BraveDorFragment : ExpandableBottomSheetFragment() {
    private val viewModel by viewModels<BraveDorViewModel> { FactoryProvider(28)() as ViewModelProvider.Factory }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        content { BraveDorScreen(viewModel, onBack = ::dismiss) }

    companion object
}
