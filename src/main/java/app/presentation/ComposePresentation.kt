/*
 * Shows Compose content on a secondary display through an Android Presentation. onCreate first
 * puts the given owners on the window's decor view, then installs a ComposeView as the content.
 * The composition finds these owners by walking up its view parents, so they must be set before
 * the view is attached.
 */
package app.presentation

import android.app.Presentation
import android.content.Context
import android.os.Bundle
import android.view.Display
import androidx.compose.material3.Text
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.lifecycle.setViewTreeViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner
import kotlinx.coroutines.flow.StateFlow

/** Compose 顯示的 Presentation：包裝 ComposeView 並注入生命週期依賴。 */
class ComposePresentation(
    context: Context,
    display: Display?,
    val lifecycleOwner: LifecycleOwner,
    val displayState: StateFlow<*>
) : Presentation(context, display) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window?.decorView?.let { root ->
            // 註入 LifecycleOwner
            root.setViewTreeLifecycleOwner(lifecycleOwner)
            // 額外依賴（ViewModel、SavedState）；不支援時設為 null
            root.setViewTreeViewModelStoreOwner(lifecycleOwner as? ViewModelStoreOwner)
            // as? gives null when lifecycleOwner lacks the interface, so that tree owner is set to
            // null.
            root.setViewTreeSavedStateRegistryOwner(lifecycleOwner as? SavedStateRegistryOwner)
        }

        // 建立 ComposeView
        val composeView = ComposeView(context).apply {
            // The composition is disposed when the view is detached from the window, so it does
            // not outlive the presentation's window.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnDetachedFromWindow
            )
            setContent {
                // 渲染 Composable 內容
                Text(text = "外部顯示")
            }
        }
        // This attaches composeView under the decor view, where it finds the owners set above.
        setContentView(composeView)
    }
}
