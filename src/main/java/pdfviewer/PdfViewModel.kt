/*
 * Downloads one of three legal PDFs and publishes the screen state. The factory builds the model
 * from a screen type and Koin dependencies. On creation, the model builds the document URL from a
 * configurable host and downloads the file into a per-type cache folder. It then puts the local
 * path into its state flow, or navigates back on failure.
 */
package pdfviewer

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder
import navigator.AppNavigator
import app.home.transactions.AnalyticsLogger
import app.payment.TagType
import app.payment.CacheFolder
import app.settings.SharedHelper
import errorhandling.SydaniaErrorCode
import eu.sydania.lite.common.core.ApkDownloader
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.base.BaseViewModel
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.koin.core.context.GlobalContext
import pdfstate.PdfCta
import pdfstate.PdfViewState

class PdfViewModel(
    private val staticScreenType: TagType,
    private val fileDownloader: ApkDownloader,
    private val errorHandler: SharedHelper,
    private val homeAnalytics: AnalyticsLogger,
    private val sydaniaNavigator: AppNavigator,
) : BaseViewModel<PdfViewState>(
    PdfViewState(
        isLoading = true,
        filePath = null,
        cta = when (staticScreenType) {
            /**
             * Only the terms screen offers the DPA button. These whens have no else branch, so a
             * new TagType entry must be added to each of them.
             */
            TagType.TERMS_AND_CONDITIONS -> PdfCta.GoToDpa
            TagType.PRIVACY_POLICY,
            TagType.DATA_PROCESSORS_AGREEMENT -> PdfCta.None
        }
    )
) {
    // This flow starts equal to the state given to the base class. It is the flow observeState
    // exposes, and the download updates only this flow.
    private val mutableFlow = MutableStateFlow<PdfViewState>(
        PdfViewState(
            isLoading = true,
            filePath = null,
            cta = when (staticScreenType) {
                TagType.TERMS_AND_CONDITIONS -> PdfCta.GoToDpa
                TagType.PRIVACY_POLICY,
                TagType.DATA_PROCESSORS_AGREEMENT -> PdfCta.None
            }
        )
    )

    override fun observeState(): Flow<PdfViewState> {
        return mutableFlow.asStateFlow()
    }

    companion object {
        const val STORAGE_URL_PROPERTY = "sydania.storageUrl"
        /**
         * This host is used when the property is unset. The path appended to it has no leading
         * slash, so the host must keep its trailing one.
         */
        const val DEFAULT_STORAGE_URL = "https://firebasestorage.googleapis.com/"

        fun provideFactory(staticScreenType: TagType): ViewModelProvider.Factory =
            InitializerViewModelFactoryBuilder().apply {
                addInitializer(PdfViewModel::class) {
                    // Dependencies are resolved when the provider creates the model, not when the
                    // factory is built. The analytics logger comes straight from Koin.
                    val koin = GlobalContext.get()
                    // The Koin module holds the container but not its downloader, error presenter and navigator.
                    val container = koin.get<app.main.AppContainer>()
                    PdfViewModel(
                        staticScreenType,
                        container.accountManager,
                        container.errorPresenter,
                        koin.get(),
                        container.navigator
                    )
                }
            }.build()
    }

    init {
        // The download starts at construction, so each new model downloads again. viewModelScope
        // cancels the download when the model is cleared.
        viewModelScope.launch {
            // The download block runs under the PdfLoadFailed code, with navigating back set as
            // the error action.
            errorHandler.newException(SydaniaErrorCode.PdfLoadFailed) {
                // The storage host is a setting (system property sydania.storageUrl), as the backend's base URL is.
                val storageUrl = System.getProperty(STORAGE_URL_PROPERTY, DEFAULT_STORAGE_URL)
                // The URL is the host followed by v0/b/example-bucket/o/ and the encoded object
                // name. A malformed host property makes toHttpUrl below throw inside this same
                // block.
                val currentUrl = when (staticScreenType) {
                    TagType.TERMS_AND_CONDITIONS -> "${storageUrl}v0/b/example-bucket/o/pdf%2FTerms%20of%20Service%20Correct%20NL%205.4.23.pdf?alt=media&token=TERMS_TOKEN_PLACEHOLDER"
                    TagType.PRIVACY_POLICY -> "${storageUrl}v0/b/example-bucket/o/pdf%2FPrivacy%20Correct%20NL%205.4.23.pdf?alt=media&token=PRIVACY_TOKEN_PLACEHOLDER"
                    TagType.DATA_PROCESSORS_AGREEMENT -> "${storageUrl}v0/b/example-bucket/o/pdf%2FDPA%20Correct%20NL.pdf?alt=media&token=DPA_TOKEN_PLACEHOLDER"
                }
                // The last path segment decodes to "pdf/<name>.pdf"; keep only the file name
                val lastSegment = currentUrl.toHttpUrl().pathSegments.last()
                // For example, the DPA segment decodes to pdf/DPA Correct NL.pdf, so the file is
                // saved as DPA Correct NL.pdf. A segment with no slash is used whole.
                val document = fileDownloader.downloadFile(
                    currentUrl,
                    lastSegment.substringAfterLast('/', lastSegment),
                    when (staticScreenType) {
                        TagType.TERMS_AND_CONDITIONS -> CacheFolder.TermsOfService
                        TagType.PRIVACY_POLICY -> CacheFolder.PrivacyPolicy
                        TagType.DATA_PROCESSORS_AGREEMENT -> CacheFolder.Dpa
                    }
                )
                // copy keeps the cta. Clearing isLoading and setting the path in one update lets
                // render hide the loading indicator and open the file in the same pass.
                mutableFlow.update {
                    it.copy(
                        isLoading = false,
                        filePath = document
                    )
                }
            }.withOnError { sydaniaNavigator.navigateBack() }.handle()
        }
    }
}
