package errordialog

import androidx.lifecycle.ViewModel
import app.analytics.StringsProvider
import app.model.ErrorInfo
import app.receipt.ErrorType
import eu.sydania.lite.common.core.ConnectivityMonitor

/** The error dialog's view model, as shiftinfo.ShiftInfoLambdaFactory kind 3 builds it (no file reads a member of it). */
class ErrorDialogViewModel(
    val errorInfo: ErrorInfo,
    val errorType: ErrorType,
    val stringsProvider: StringsProvider,
    val connectivityMonitor: ConnectivityMonitor,
) : ViewModel()
