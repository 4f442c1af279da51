package printer

import android.graphics.Bitmap
import android.os.IBinder
import android.os.Parcel
import java.io.ByteArrayOutputStream

/**
 * The client side of the printer service's binder: each call is one transaction on [remote] (interface token
 * first, the call's values, a null callback binder last), and a failure the service reports is rethrown here.
 */
class PrinterProxy(val remote: IBinder) : PrinterInterface {
    override fun asBinder(): IBinder = remote

    /** 1 bold, else normal. */
    fun setPrintMode(mode: Int) = call(SET_PRINT_MODE) { writeInt(mode) }

    fun setFontSize(size: Float) = call(SET_FONT_SIZE) { writeFloat(size) }

    /** One line of columns: the texts, each column's width and its alignment (0 left, 1 centre, 2 right). */
    fun printColumnsText(texts: Array<String>, widths: IntArray, alignments: IntArray) = call(PRINT_COLUMNS) {
        writeStringArray(texts)
        writeIntArray(widths)
        writeIntArray(alignments)
    }

    /** The image goes as PNG bytes. */
    override fun printBitmap(bitmap: Bitmap) {
        val png = ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        call(PRINT_BITMAP) { writeByteArray(png) }
    }

    private fun call(code: Int, write: Parcel.() -> Unit) {
        val data = Parcel.obtain()
        val reply = Parcel.obtain()
        try {
            data.writeInterfaceToken(DESCRIPTOR)
            data.write()
            data.writeStrongBinder(null)
            remote.transact(code, data, reply, 0)
            reply.readException()
        } finally {
            reply.recycle()
            data.recycle()
        }
    }

    companion object {
        const val DESCRIPTOR = "woyou.aidlservice.jiuiv5.IWoyouService"
        const val SET_PRINT_MODE = 20
        const val SET_FONT_SIZE = 21
        const val PRINT_COLUMNS = 22
        const val PRINT_BITMAP = 23
    }
}
