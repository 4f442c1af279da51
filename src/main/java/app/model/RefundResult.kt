package app.model

/** The outcome of a refund request: SuccessResult or ErrorResult. */
sealed class RefundResult
