/*
 * kClass picks what invoke does with p1 and the stored value. Code 0 tests whether a map entry's
 * numeric value is below value. Code 1 builds an AddTipViewModel from CreationExtras. Any other
 * code binds value as a long at index 0 of a SqlPreparedStatement. Each branch casts p1, so a
 * wrong argument type throws ClassCastException.
 */
package app.ecr

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import app.cash.sqldelight.db.SqlPreparedStatement
import app.addtip.AddTipViewModel
import eu.sydania.lite.SydaniaApplication

class ViewModelInitializer(private val value: Long, private val kClass: Int) :
    Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (kClass) {
        // toLong truncates, so with value 100 an entry value of 99.9 gives 99 and the result is
        // true.
        0 -> ((p1 as Map.Entry<*, *>).value as Number).toLong() < value
        1 -> {
            // This fails unless the extras hold an application under APPLICATION_KEY and it is a
            // SydaniaApplication.
            val app = (p1 as CreationExtras)[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY] as SydaniaApplication
            val provider = app.container()
            AddTipViewModel(
                value,
                provider.appSettingsStore,
                provider.eventTracker,
                provider.navigator,
                provider.tipManager,
                provider.userDetailsStore,
                provider.deviceInfoProvider
            )
        }
        2 -> {
            p1 as SqlPreparedStatement
            p1.bindLong(0, value)
        }
        else -> {
            p1 as SqlPreparedStatement
            p1.bindLong(0, value)
        }
    }
}
