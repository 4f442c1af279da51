package printer

import android.graphics.Bitmap
import android.os.IInterface

/** The Sunmi printer service (woyou.aidlservice.jiuiv5.IWoyouService) as the app calls it through its binder. */
interface PrinterInterface : IInterface {
    fun printBitmap(bitmap: Bitmap)
}
