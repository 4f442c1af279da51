package app.payment

import eu.sydania.lite.common.domain.InternalTransactionResult

/** Whether a reported transaction succeeded, as its analytics events name it. */
enum class ResultStatus { Success, Failed }

/** Status "1" is a success, anything else a failure. */
fun InternalTransactionResult.toResultStatus() = if (tran_status == "1") ResultStatus.Success else ResultStatus.Failed
