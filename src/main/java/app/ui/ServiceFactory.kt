/*
 * Gathers app-wide helpers in one object: view-model factories for several screens, an HTTP
 * client, a JSON parser, a device check, a settings intent, a random code and fixed strings. Most
 * members are getters, so each read builds a fresh object, such as a new Gson, OkHttpClient or
 * factory, and nothing is kept between reads. Only baseDevPollingUrl is stored once. The factory
 * members are extensions on each view model's companion declared inside this object, so callers
 * need ServiceFactory in scope to use them.
 */
package app.ui

import android.app.Application
import android.content.Intent
import android.os.Build
import android.provider.Settings
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.ui.discounts.DiscountViewModel
import app.ui.insights.InsightsViewModel
import app.ui.items.ItemsViewModel
import app.ui.menu.SubMenuViewModel
import app.ui.payments.PaymentsManagerViewModel
import app.ui.sales.SalesViewModel
import app.ui.split.SplitReceiptViewModel
import app.ui.splitequally.SplitEquallyViewModel
import com.google.gson.Gson
import java.security.SecureRandom
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

internal object ServiceFactory {
    /**
     * The initializer of a lazy value that a caller declares as `lazy(ServiceFactory(kind))`: SunmiPrinterService's
     * helper (20) and SunmiServiceConnector's service info (21). Neither lazy is ever read and no caller tells what it
     * holds, so asking for one fails.
     */
    operator fun invoke(kind: Int): () -> Any? = { throw IllegalArgumentException("No object for kind $kind") }

    val legacyGson: Gson
        get() = run {
            Gson()
        }

    val isSunmiDevice: Boolean
        get() = run {
            // Case-insensitive prefix match on Build.MANUFACTURER, so a manufacturer reported in
            // upper case also counts.
            Build.MANUFACTURER.startsWith("sunmi", true)
        }

    val DiscountViewModel.Companion.viewModelFactory
        get() = run {
            viewModelFactory {
                initializer {
                    // Each read returns a new factory. Its initializer takes the Application from
                    // the CreationExtras under APPLICATION_KEY, and the cast throws when the
                    // provider supplies none. The other view-model factories below follow the same
                    // pattern.
                    DiscountViewModel(
                        this[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY] as Application
                    )
                }
            }
        }

    val ItemsViewModel.Companion.viewModelFactory get() = run {
        viewModelFactory {
            initializer {
                ItemsViewModel(
                    this[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY] as Application
                )
            }
        }
    }

    val SubMenuViewModel.Companion.viewModelFactory get() = run {
        viewModelFactory {
            initializer {
                SubMenuViewModel(
                    this[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY] as Application
                )
            }
        }
    }

    val InsightsViewModel.Companion.viewModelFactory get() = run {
        viewModelFactory {
            initializer {
                InsightsViewModel(
                    this[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY] as Application
                )
            }
        }
    }

    /**
     * This one is a function rather than a property, so callers write
     * SplitEquallyViewModel.viewModelFactory() with parentheses.
     */
    fun SplitEquallyViewModel.Companion.viewModelFactory(): ViewModelProvider.Factory {
        return viewModelFactory {
            initializer {
                SplitEquallyViewModel(
                    this[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY] as Application
                )
            }
        }
    }

    val SalesViewModel.Companion.viewModelFactory get() = run {
        viewModelFactory {
            initializer {
                SalesViewModel(
                    this[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY] as Application
                )
            }
        }
    }

    /**
     * Returns 33 characters: 32 dashes followed by a newline.
     */
    val separator get() = "-".repeat(32) + "\n"

    val httpClient
        get() = run {
            // Allows 30 seconds to connect but 5 minutes each for reading and writing, and retries
            // after connection failures. Every read builds a separate client with its own
            // connection pool.
            OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(5, TimeUnit.MINUTES).writeTimeout(5, TimeUnit.MINUTES)
                .retryOnConnectionFailure(true)
                .build()
        }

    val max6DigitsZeroInclusiveCode
        get() = run {
            // nextInt(999_999) yields 0 to 999,998, so the +1 gives 1 to 999,999. Zero never
            // appears, and a small result such as 42 has fewer than six digits.
            SecureRandom().nextInt(999_999) + 1
        }

    val settingsIntent
        get() = run {
            // FLAG_ACTIVITY_NEW_TASK lets the intent be started from a non-activity context such
            // as the Application.
            Intent(Settings.ACTION_SETTINGS)
                .setFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK
                )
        }

    val PaymentsManagerViewModel.Companion.viewModelFactory
        get() = run {
            viewModelFactory {
                initializer {
                    PaymentsManagerViewModel(
                        this[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY] as Application
                    )
                }
            }
        }

    val SplitReceiptViewModel.Companion.viewModelFactory get() = run {
        viewModelFactory {
            initializer {
                SplitReceiptViewModel(
                    this[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY] as Application
                )
            }
        }
    }

    /**
     * Computed on each read, unlike the value below, which is evaluated once when the object is
     * first initialised.
     */
    val baseEnvProdApiUrl get() = run { "https://v1.api.example/" }

    val baseDevPollingUrl = run { "https://www.dashboard.example/settings/" }

}
