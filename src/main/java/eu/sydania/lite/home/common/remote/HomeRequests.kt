package eu.sydania.lite.home.common.remote

import kotlinx.serialization.Serializable

@Serializable
data class ChangeUserNameRequest(val firstName: String, val lastName: String)

/** Couples this PAX terminal to the business, confirmed with the business's pin. */
@Serializable
data class CoupleMerchantRequest(val businessId: String, val pin: String)

@Serializable
data class CreateUploadUrlRequest(
    val businessId: String,
    val fileName: String,
    val mimeType: String,
    val documentType: String? = null,
)

/** Where to PUT the file, and where it can be read afterwards. */
@Serializable
data class CreateUploadUrlResponse(val uploadUrl: String, val getFileUrl: String)

@Serializable
data class InitiateTerminalRequest(val businessId: String, val terminalName: String, val skipApplicationSelection: Boolean)

/** The card terminal registration of this device. */
@Serializable
data class InitiateTerminalResponseDto(
    val deviceId: String,
    val merchantId: String,
    val terminalId: String,
    val token: String,
)

@Serializable
data class LatestApkDto(val version: String, val downloadUrl: String)

@Serializable
data class LatestApkWrapperResponseDto(val latestApk: LatestApkDto)

@Serializable
data class ReportPaymentResultResponseDto(val referenceId: String? = null)

@Serializable
data class UpdateSoftpayAppIdRequest(val appId: String)

@Serializable
data class UpdatePaymentSessionRequest(
    val status: String,
    val transactionId: String,
    val paymentMethod: String,
    val amount: Long?,
    val tip: Long?,
    val currency: String,
    val approved: Boolean,
    val cardType: String,
    val lastFourDigits: String,
    val authCode: String,
    val receiptNumber: String,
    val errorMessage: String,
)
