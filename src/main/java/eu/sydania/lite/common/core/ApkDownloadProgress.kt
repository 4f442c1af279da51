package eu.sydania.lite.common.core

import java.io.File
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

/** The steps of an APK download as ApkDownloadCoroutine reads them (a fresh download or the APK already there). */
sealed interface ApkDownloadStep

/** A fresh download of [url] into [file]: the downloader's [apkDownloadFlow], in ApkDownloadCoroutine's terms. */
class ApkDownloadFlow(downloader: ApkDownloader, url: String, file: File) : Flow<ApkDownloadFlow.DownloadProgress> by
    downloader.apkDownloadFlow(url, file).map({ state ->
        when (state) {
            is Progress -> DownloadProgress.Progress(state.progress)
            is Success -> DownloadProgress.Success(File(state.filePath))
            else -> DownloadProgress.Error
        }
    }) {
    sealed class DownloadProgress : ApkDownloadStep {
        object Idle : DownloadProgress()
        object Error : DownloadProgress()
        data class Progress(val progress: Int) : DownloadProgress()
        data class Success(val file: File) : DownloadProgress()
    }
}

/** An APK downloaded before from the same address: it is ready at once. */
class ExistingApkFlow(file: File) : Flow<ExistingApkFlow.ExistingDownloadProgress> by flowOf(ExistingDownloadProgress.Success(file)) {
    sealed class ExistingDownloadProgress : ApkDownloadStep {
        data class Success(val file: File) : ExistingDownloadProgress()
    }
}
