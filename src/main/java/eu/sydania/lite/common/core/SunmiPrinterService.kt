/*
 * Drives a bound printer service over Binder. bindPrinterService starts an asynchronous bind, and
 * once printerService is set, the command methods send work to it. Some commands go through
 * PrinterProxy methods; others build raw Parcel transactions by hand from the service's interface
 * token, their arguments and a command code. Each command method does nothing while printerService
 * is null, and sends any RemoteException to logRemoteError rather than throwing it.
 */
package eu.sydania.lite.common.core

import android.util.Log
import android.content.Context
import android.content.Intent
import android.os.Parcel
import android.os.RemoteException
import checks.AppLogger
import printer.PrinterException
import printer.PrinterInterface
import printer.PrinterProxy
import app.settings.AppSettingsRepository
import transactions.FontSize
import app.ui.ServiceFactory

internal class SunmiPrinterService(
    internal val context: Context,
    private val appSettingsStore: AppSettingsRepository,
) {
    // 打印服务
    var printerService: PrinterInterface? = null

    private val lazyPrinterInfo = lazy(PrinterServiceInitializer(this, 0))

    // Context
    private val lazyContext = lazy(PrinterServiceInitializer(this, 1))

    // 连接状态
    var status: PrinterStatus = PrinterStatus.Unknown

    // 打印两列时的列宽
    private val columnWidths = intArrayOf(5, 4)

    // 打印两列时的列对齐方式
    private val columnAlignments = intArrayOf(0, 2)

    private val lazyHelper = lazy(ServiceFactory(20))

    /**
     * The first call runs the PrinterServiceInitializer behind lazyContext and caches its result;
     * the cast throws if that result is not a Context.
     */
    fun getPrinterContext(): Context {
        return lazyContext.value as Context
    }

    /**
     * 绑定打印服务
     */
    fun bindPrinterService() {
        // Binding is asynchronous: the binder arrives later through connService's callbacks, not
        // from this call.
        val connService: PrinterServiceConnection = PrinterServiceConnection(
            this, 0
        )
        val context = context
            ?: throw PrinterException("parameter must be not null!")
        val intent = Intent()
        intent.setPackage("woyou.aidlservice.jiuiv5")
        intent.action = "woyou.aidlservice.jiuiv5.IWoyouService"
        val bindService = context.applicationContext.bindService(intent, connService, Context.BIND_AUTO_CREATE)

        // A false result means the system could not bind; on success status is left unchanged
        // here.
        if (!bindService) {
            status = PrinterStatus.NoSunmiPrinter
        }
    }

    /**
     * 切纸
     */
    fun cutPaper() {
        if (printerService != null) {
            try {
                val iPrinterService = printerService as PrinterProxy
                // Parcels come from a pool; the inner finally returns both even when transact or
                // readException throws.
                val data = Parcel.obtain()
                val reply = Parcel.obtain()
                try {
                    // The arguments after the interface token must be in the order the remote side
                    // reads for this code; here a null binder is the only one.
                    data.writeInterfaceToken("woyou.aidlservice.jiuiv5.IWoyouService")
                    data.writeStrongBinder(null)
                    // Flag 0 makes the call synchronous, so it blocks until the service replies.
                    iPrinterService.remote.transact(4, data, reply, 0)
                    // Rethrows on this side any exception the service wrote into the reply.
                    reply.readException()
                } finally {
                    reply.recycle()
                    data.recycle()
                }
            } catch (e: RemoteException) {
                logRemoteError(e)
            }
        }
    }

    /**
     * 设置浓度
     *
     * @param densityVal
     */
    fun setDensity(densityVal: Int) {
        if (this.printerService != null) {
            try {
                val iPrinterService = this.printerService as PrinterProxy
                val data = Parcel.obtain()
                val reply = Parcel.obtain()
                try {
                    data.writeInterfaceToken("woyou.aidlservice.jiuiv5.IWoyouService")
                    // The density value is forwarded unchecked; no range is enforced here.
                    data.writeInt(densityVal)
                    data.writeStrongBinder(null)
                    iPrinterService.remote.transact(10, data, reply, 0)
                    reply.readException()
                } finally {
                    reply.recycle()
                    data.recycle()
                }
            } catch (e: RemoteException) {
                logRemoteError(e)
            }
        }
    }

    /**
     * 打印走纸，触发打印
     */
    fun feedPaper() {
        if (printerService != null) {
            try {
                val iPrinterService = printerService as PrinterProxy
                val data = Parcel.obtain()
                val reply = Parcel.obtain()
                try {
                    data.writeInterfaceToken("woyou.aidlservice.jiuiv5.IWoyouService")
                    // A fixed int of 1 is written before the null binder, so callers cannot vary
                    // this argument.
                    data.writeInt(1)
                    data.writeStrongBinder(null)
                    iPrinterService.remote.transact(12, data, reply, 0)
                    reply.readException()
                } finally {
                    reply.recycle()
                    data.recycle()
                }
            } catch (e: RemoteException) {
                logRemoteError(e)
            }
        }
    }

    /**
     * 打印两列
     */
    fun printTwoColumnLine(
        leftText: String,
        rightText: String,
        isBold: Boolean = false,
        fontSize: FontSize = FontSize.SIZE_24,
    ) {
        val args = arrayOf(leftText, rightText)
        if (printerService != null) {
            // isBold true sends setPrintMode(1) and false sends 2; fontSize.value follows, then
            // the columns.
            val align = if (isBold) 1 else 2
            try {
                (printerService as PrinterProxy).setPrintMode(align)
                (printerService as PrinterProxy).setFontSize(fontSize.value)
                (printerService as PrinterProxy).printColumnsText(args, columnWidths, columnAlignments)
            } catch (e: RemoteException) {
                logRemoteError(e)
            }
        }
    }


    /**
     * 打印文本
     */
    fun printTextLine(text: String, isBold: Boolean = false, fontSize: FontSize = FontSize.SIZE_24) {
        if (printerService != null) {
            val align = if (isBold) 1 else 2
            try {
                (printerService as PrinterProxy).setPrintMode(align)
                (printerService as PrinterProxy).setFontSize(fontSize.value)
                // Mode and font size go through PrinterProxy calls first; the text itself is sent
                // as a raw transaction with code 15.
                val iPrinterService = printerService as PrinterProxy
                val data = Parcel.obtain()
                val reply = Parcel.obtain()
                try {
                    data.writeInterfaceToken("woyou.aidlservice.jiuiv5.IWoyouService")
                    data.writeString(text)
                    data.writeStrongBinder(null)
                    iPrinterService.remote.transact(15, data, reply, 0)
                    reply.readException()
                } finally {
                    reply.recycle()
                    data.recycle()
                }
            } catch (e: RemoteException) {
                logRemoteError(e)
            }
        }
    }

    companion object {

        /**
         * Shared by every command method; logs at Log.INFO under a fixed message instead of
         * rethrowing.
         */
        fun logRemoteError(e: RemoteException) {
            AppLogger.logException("Error with printer", Log.INFO, e)
        }
    }
}
