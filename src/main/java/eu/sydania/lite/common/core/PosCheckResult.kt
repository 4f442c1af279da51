package eu.sydania.lite.common.core

import com.pelriren.pelnelin.results.PelneLinError

/**
 * The outcome of the POS service check (PosCheckListener): SaleData when the service answered,
 * else the SDK's error, as ErrorResult for error code 101 and GeneralError for any other code.
 */
sealed class PosCheckResult

class ErrorResult(val error: PelneLinError) : PosCheckResult()

class GeneralError(val error: PelneLinError) : PosCheckResult()

object SaleData : PosCheckResult()
