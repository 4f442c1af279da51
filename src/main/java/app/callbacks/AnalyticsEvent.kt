package app.callbacks

/** A named analytics parameter; [name] is the key sent with the event. */
sealed class AnalyticsEvent(val name: String) {
    object RetryAttemptCount : AnalyticsEvent("retry_attempt_count")
    // Web-to-app refunds: a refund request arrived, it was dropped while its sale was fetched, the refund went on.
    object DetectAppToAppRefund : AnalyticsEvent("detect_app_to_app_refund")
    sealed class DeletedDuplicateRefund(name: String) : AnalyticsEvent(name) {
        object Back : DeletedDuplicateRefund("deleted_duplicate_refund_back")
    }
    object DuplicateTransactionWarningRefundClicked : AnalyticsEvent("duplicate_transaction_warning_refund_clicked")
    object IsFinalAttempt : AnalyticsEvent("is_final_attempt")
    object MaxAttempts : AnalyticsEvent("max_attempts")
    object ErrorType : AnalyticsEvent("error_type")
    object ErrorMessage : AnalyticsEvent("error_message")
    object RetryDelayMs : AnalyticsEvent("retry_delay_ms")
    object SocketFlow : AnalyticsEvent("socket_flow")
    object ResultScreenShow : AnalyticsEvent("result_screen_show")
    object InternalSessionID : AnalyticsEvent("internal_session_id")
    object ExtraAuthentication : AnalyticsEvent("extra_authentication")
    object TrxExtraAuthentication : AnalyticsEvent("trx_extra_authentication")
    object TrxAcquirerID : AnalyticsEvent("trx_acquirer_id")
    object TrxFlow : AnalyticsEvent("trx_flow")
    object TrxFlowType : AnalyticsEvent("trx_flow_type")
    object ProcessorName : AnalyticsEvent("processor_name")
    object Processor : AnalyticsEvent("processor")
    object TrxType : AnalyticsEvent("trx_type")
    object TrxDiscountCents : AnalyticsEvent("trx_discount_cents")
    object TrxAmountCents : AnalyticsEvent("trx_amount_cents")
    object TrxReferenceID : AnalyticsEvent("trx_reference_id")
    object TrxTipsCents : AnalyticsEvent("trx_tips_cents")
    object TrxID : AnalyticsEvent("trx_id")
    object ItemId : AnalyticsEvent("item_id")
    object ItemName : AnalyticsEvent("item_name")
    object ItemCategory : AnalyticsEvent("item_category")
}
