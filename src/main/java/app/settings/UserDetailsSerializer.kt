package app.settings

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import com.google.protobuf.InvalidProtocolBufferException
import eu.sydania.lite.common.data.domain.UserDetails
import java.io.InputStream
import java.io.OutputStream

object UserDetailsSerializer : Serializer<UserDetails> {
    /**
     * DataStore returns this when the file does not exist yet.
     */
    override val defaultValue: UserDetails = UserDetails.getDefaultInstance()

    override suspend fun readFrom(input: InputStream): UserDetails {
        try {
            return UserDetails.parseFrom(input)
        } catch (e: InvalidProtocolBufferException) {
            // CorruptionException lets DataStore apply its corruption handling instead of
            // surfacing a raw parse error.
            throw CorruptionException("Cannot read proto.", e)
        }
    }

    override suspend fun writeTo(t: UserDetails, output: OutputStream) = t.writeTo(output)
}
