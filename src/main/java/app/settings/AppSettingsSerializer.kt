/*
 * Converts the AppSettings protobuf to and from the bytes of a DataStore file, and supplies the
 * protobuf default instance when nothing has been stored yet.
 */
package app.settings

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import com.google.protobuf.InvalidProtocolBufferException
import eu.sydania.lite.common.data.domain.AppSettings
import java.io.InputStream
import java.io.OutputStream

object AppSettingsSerializer : Serializer<AppSettings> {
    override val defaultValue: AppSettings
        get() = AppSettings.getDefaultInstance()

    override suspend fun readFrom(input: InputStream): AppSettings =
        try {
            AppSettings.parseFrom(input)
        } catch (exception: InvalidProtocolBufferException) {
            // Wrapping the parse error in CorruptionException lets DataStore treat it as corrupt
            // data rather than an ordinary failure.
            throw CorruptionException("Cannot read proto.", exception)
        }

    override suspend fun writeTo(
        t: AppSettings,
        output: OutputStream,
    ) = t.writeTo(output)
}
