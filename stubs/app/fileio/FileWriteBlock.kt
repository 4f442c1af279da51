package app.fileio

import io.ktor.utils.io.ReaderScope
import io.ktor.utils.io.jvm.javaio.copyTo
import java.io.File
import kotlin.coroutines.Continuation

/** Stand-in for the file writer's block of Ktor's File.writeChannel: writes what the channel receives into [file]. */
class FileWriteBlock(private val file: File, @Suppress("UNUSED_PARAMETER") continuation: Continuation<Unit>?) :
    suspend (ReaderScope) -> Unit {
    override suspend fun invoke(scope: ReaderScope) {
        file.outputStream().use { scope.channel.copyTo(it) }
    }
}
