/*
 * Hosts the listening screen. The view model comes from the factory that FactoryProvider returns,
 * and the view is a Compose tree that reads state from that view model itself.
 */
package listening

import app.base.MviFragment
import app.base.BaseViewModel
import androidx.lifecycle.ViewModelProvider
import app.ui.lambdas.FactoryProvider

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.fragment.compose.content

class Ecr17ListeningFragment :
    MviFragment<Ecr17ListeningAction, Ecr17ListeningViewState>() {

    override val viewModel: ListeningViewModel by viewModels { FactoryProvider(8)() as ViewModelProvider.Factory }

    /**
     * Left empty because the composable collects state directly, so nothing is drawn here.
     */
    override fun render(state: Ecr17ListeningViewState) {
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return content { Ecr17ListeningScreen(viewModel) }
    }
}
