package app.ui.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.fragment.app.viewModels
import androidx.fragment.compose.content
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import checks.log
import app.ui.discount.AccountTypeViewModel
import eu.sydania.lite.common.core.ExpandableBottomSheetFragment

internal class ComposeHostFragment : ExpandableBottomSheetFragment() {

    var viewModelProducer: (() -> ViewModelStoreOwner)? = null
    var extrasProducer: (() -> CreationExtras)? = null
    /**
     * Uses its own Factory with this fragment as owner. The two producers above are not consulted
     * here.
     */
    private val viewModel: AccountTypeViewModel by viewModels(factoryProducer = { AccountTypeViewModel.Factory })

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = content {
    }

    companion object {
        /**
         * Returns debugString when id is null, the resource is empty, or the lookup throws.
         */
        fun Context.getSafeString(@StringRes id: Int?, debugString: String): String {
            return if (id == null) {
                debugString
            } else try {
                // An empty resource counts as missing, so ifEmpty turns it into null to reach the
                // fallback.
                getString(id).ifEmpty { null } ?: debugString
            } catch (e: Exception) {
                log("getSafeString: e: ", e.message, 5, null, null)
                debugString
            }
        }
    }
}
