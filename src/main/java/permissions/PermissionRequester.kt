package permissions

import android.content.pm.PackageManager
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.CompletableDeferred

/** The answer to a runtime permission request. */
sealed class PermissionResult

data object PermissionGranted : PermissionResult()

/** Refused; [permanentlyDenied] when the system no longer asks (the user must allow it in the app's settings). */
data class PermissionDenied(val permanentlyDenied: Boolean) : PermissionResult()

/** Asks for runtime permissions from an activity and waits for the answer. */
object PermissionRequester {
    /** Granted at once when the app holds [permission]; else asks the user through a fragment without a view. */
    suspend fun request(activity: FragmentActivity, permission: String): PermissionResult {
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            return PermissionGranted
        }
        val fragment = RequestFragment()
        fragment.arguments = Bundle().apply { putString(RequestFragment.PERMISSION, permission) }
        activity.supportFragmentManager.beginTransaction().add(fragment, RequestFragment.TAG).commitNowAllowingStateLoss()
        val granted = try {
            fragment.answer.await()
        } finally {
            activity.supportFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
        }
        return if (granted) PermissionGranted else PermissionDenied(!activity.shouldShowRequestPermissionRationale(permission))
    }

    /** Launches the system's permission request when created and completes [answer] with the result. */
    class RequestFragment : Fragment() {
        val answer = CompletableDeferred<Boolean>()

        private val launcher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { answer.complete(it) }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            if (savedInstanceState == null) launcher.launch(requireArguments().getString(PERMISSION))
        }

        companion object {
            const val TAG = "permission_request"
            const val PERMISSION = "permission"
        }
    }
}
