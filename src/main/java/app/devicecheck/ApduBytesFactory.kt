package app.devicecheck

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.fragment.compose.content
import androidx.lifecycle.ViewModelProvider
import app.realtime.ModuleInitializers

/**
 * The device check's screen (ErrorSignal shows it; CheckDeviceContent reads its view model): draws
 * CheckDeviceConfigScreen through CheckDeviceContent, with the view model from ModuleInitializers kind 9.
 */
class ApduBytesFactory : Fragment() {
    @JvmField
    val viewModelLazy: Lazy<CheckDeviceViewModel> = viewModels { ModuleInitializers(9)() as ViewModelProvider.Factory }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        content(composableLambdaInstance(-215941968, true, CheckDeviceContent(this, 0)) as @Composable () -> Unit)
}
