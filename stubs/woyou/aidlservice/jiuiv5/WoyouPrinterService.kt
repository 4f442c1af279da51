// Stand-in for the Sunmi printer service (package woyou.aidlservice.jiuiv5, interface
// woyou.aidlservice.jiuiv5.IWoyouService) that SunmiPrinterService binds; no Sunmi device exists here.
// Its binder takes the app's raw transactions (interface token first, a trailing callback binder
// last) and records what would come out of the printer, one entry a call, so a run or a test can
// read the receipt from [printed]. Robolectric does not start services of other packages on
// bindService: a run registers [binder] for the intent (ShadowApplication
// .setComponentNameAndServiceForBindServiceForIntent) before the app binds.
package woyou.aidlservice.jiuiv5

import android.app.Service
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Binder
import android.os.IBinder
import android.os.Parcel
import java.util.Collections
import printer.PrinterProxy.Companion.DESCRIPTOR
import printer.PrinterProxy.Companion.PRINT_BITMAP
import printer.PrinterProxy.Companion.PRINT_COLUMNS
import printer.PrinterProxy.Companion.SET_FONT_SIZE
import printer.PrinterProxy.Companion.SET_PRINT_MODE

class WoyouPrinterService : Service() {

    override fun onBind(intent: Intent?): IBinder = binder

    /** The printer's binder: each transaction code below is one printer call. */
    class PrinterBinder : Binder() {
        private var fontSize = 24f
        private var bold = false

        override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
            if (code == INTERFACE_TRANSACTION) {
                reply?.writeString(DESCRIPTOR)
                return true
            }
            data.enforceInterface(DESCRIPTOR)
            when (code) {
                CUT_PAPER -> printed.add("[cut]")
                SET_DENSITY -> printed.add("[density ${data.readInt()}]")
                FEED_PAPER -> printed.add("[feed ${data.readInt()}]")
                PRINT_TEXT -> printed.add(style() + data.readString().orEmpty())
                SET_PRINT_MODE -> bold = data.readInt() == 1
                SET_FONT_SIZE -> fontSize = data.readFloat()
                PRINT_COLUMNS -> {
                    val texts = data.createStringArray().orEmpty()
                    val widths = data.createIntArray() ?: IntArray(0)
                    data.createIntArray() // the columns' alignments
                    printed.add(style() + texts.mapIndexed { i, t -> t.padEnd(widths.getOrElse(i) { 0 }) }.joinToString(" "))
                }
                PRINT_BITMAP -> {
                    val bytes = data.createByteArray() ?: ByteArray(0)
                    val image = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                    printed.add("[image ${image?.width ?: 0}x${image?.height ?: 0}]")
                }
                else -> return super.onTransact(code, data, reply, flags)
            }
            data.readStrongBinder()
            reply?.writeNoException()
            return true
        }

        private fun style() = (if (bold) "**" else "") + (if (fontSize > 24f) "[${fontSize.toInt()}] " else "")
    }

    companion object {
        const val CUT_PAPER = 4
        const val SET_DENSITY = 10
        const val FEED_PAPER = 12
        const val PRINT_TEXT = 15

        /** Everything printed since the process started, in order. */
        val printed: MutableList<String> = Collections.synchronizedList(ArrayList())

        val binder = PrinterBinder()
    }
}
