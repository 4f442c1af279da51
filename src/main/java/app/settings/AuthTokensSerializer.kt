/*
 * Reads and writes the AuthTokens proto for a DataStore as plain protobuf bytes. A parse failure
 * is rethrown as CorruptionException, the type DataStore treats as a corrupt file, with the
 * original exception kept as the cause.
 */
package app.settings

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import com.google.protobuf.InvalidProtocolBufferException
import eu.sydania.lite.common.data.domain.AuthTokens
import java.io.InputStream
import java.io.OutputStream

internal object AuthTokensSerializer : Serializer<AuthTokens> {
    override val defaultValue: AuthTokens = AuthTokens.getDefaultInstance()

    override suspend fun readFrom(input: InputStream): AuthTokens {
        try {
            return AuthTokens.parseFrom(input)
        } catch (e: InvalidProtocolBufferException) {
            throw CorruptionException("Cannot read proto.", e)
        }
    }

    override suspend fun writeTo(t: AuthTokens, output: OutputStream) = t.writeTo(output)
}
