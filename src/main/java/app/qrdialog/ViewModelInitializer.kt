package app.qrdialog

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import app.cash.sqldelight.db.SqlPreparedStatement
import eu.sydania.lite.SydaniaApplication

/**
 * Kind 0 builds QrCodeViewModel from CreationExtras. Any other kind binds version as parameter 0
 * of a SqlPreparedStatement.
 */
internal class ViewModelInitializer(
    private val version: String?,
    private val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        return when (kind) {
            0 -> {
                val extras = arg as CreationExtras
                // The extras must hold a SydaniaApplication under APPLICATION_KEY, or this cast
                // throws.
                val container =
                    (extras[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY] as SydaniaApplication).appContainer
                QrCodeViewModel(
                    version,
                    container.orderSubmitter,
                    container.appSettingsStore,
                    container.analytics
                )
            }
            else -> {
                val statement = arg as SqlPreparedStatement
                statement.bindString(0, version)
                Unit
            }
        }
    }
}
