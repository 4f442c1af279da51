package app.stores

import android.content.Context
import androidx.datastore.core.CorruptionException
import androidx.datastore.core.DataStore
import androidx.datastore.core.Serializer
import androidx.datastore.dataStore
import com.google.protobuf.InvalidProtocolBufferException
import eu.sydania.lite.common.data.domain.UnresolvedTransaction
import java.io.InputStream
import java.io.OutputStream

private object UnresolvedTransactionSerializer : Serializer<UnresolvedTransaction> {
    override val defaultValue: UnresolvedTransaction = UnresolvedTransaction.getDefaultInstance()

    override suspend fun readFrom(input: InputStream): UnresolvedTransaction {
        try {
            return UnresolvedTransaction.parseFrom(input)
        } catch (e: InvalidProtocolBufferException) {
            throw CorruptionException("Cannot read proto.", e)
        }
    }

    override suspend fun writeTo(t: UnresolvedTransaction, output: OutputStream) = t.writeTo(output)
}

private val Context.unresolvedTransactionDataStore: DataStore<UnresolvedTransaction> by dataStore(
    "unresolved_transaction.pb",
    UnresolvedTransactionSerializer
)

/**
 * The stored unresolved transaction: the card payment whose outcome the app has still to report or to show
 * (CashDrawerController keeps it; TransactionUpdater marks it).
 */
class PreferenceStore(context: Context) {
    val dataStore: DataStore<UnresolvedTransaction> = context.applicationContext.unresolvedTransactionDataStore

    /** Replaces the stored transaction by [conversion]'s result for it. */
    suspend fun updateConversion(conversion: (Any?) -> Any?) {
        dataStore.updateData { conversion(it) as UnresolvedTransaction }
    }
}
