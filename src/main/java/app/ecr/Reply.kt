package app.ecr

/**
 * Reply to an ECR17 request.
 */
data class Reply(
    val request: PaymentRequest?,

    val lrcMode: LrcMode,

    val approved: Boolean,
    val amountCents : Long,
    val authCode: String,
    val resultCode: String,
    val card: CardDetails,
    val txType: String)
