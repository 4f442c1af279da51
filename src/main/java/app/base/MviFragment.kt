package app.base

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch

/**
 * A screen that takes actions of type [E] and renders each state [S] of its view model while it is
 * started.
 */
abstract class MviFragment<E, S>(@LayoutRes layoutId: Int = 0) : Fragment(layoutId) {
    abstract val viewModel: BaseViewModel<S>

    abstract fun render(state: S)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.states.collect { render(it) }
            }
        }
    }
}
