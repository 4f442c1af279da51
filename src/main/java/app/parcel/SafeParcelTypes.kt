package app.parcel

import android.os.ParcelFileDescriptor
import com.google.android.gms.common.data.DataHolder

/** The header-tagged parcel kinds 0..5 of [ParcelCreator], with the fields it reads. */
data class TokenData(val token: String?)

class ByteBlobData(val label: String?, val awaiting: ByteArray?, val status: Int) {
    companion object {
        @JvmField
        val CREATOR = ParcelCreator<ByteBlobData>(1)
    }
}

class BlobBundle(val sequence: Long, val blobs: Array<ByteBlobData>?, val size: Int, val enabled: Boolean)

data class SingleText(val text: String?)

data class IntFlagPair(val value: Int, val flag: Boolean)

class ParcelPayload {
    var name: String? = null
    var dataHolder: DataHolder? = null
    var descriptor: ParcelFileDescriptor? = null
    var sequence: Long = 0L
    var data: ByteArray? = null
}
