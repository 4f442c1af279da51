package eu.sydania.lite.common.domain

/**
 * The result of one card transaction as the app reports it to the backend
 * (transactions/reportPaymentResult); fields as buildTransactionResult fills them.
 */
data class InternalTransactionResult(
    val businessId: String,
    val userId: String,
    val appTransactionId: String?,
    val tran_num: String?,
    val tran_status: String,
    val possible_duplicate: Boolean,
    val tran_type: String?,
    val pan: String?,
    val cardholder_name: String?,
    val tranValue: String?,
    val acquirer_name: String?,
    val acquirer_nii: String?,
    val additional_acquirer_tranid: String?,
    val appt_utc: String?,
    val appt_op_name: String?,
    val appt_user_name: String?,
    val appt_session_id: String?,
    val appt_device_id: String?,
    val tran_currcode: String?,
    val location: String?,
    val latitude: Long?,
    val longitude: Long?,
    val mode: String?,
    val food_app_parameter: String?,
    val abur_response: String?,
    val ruby_qr: LinkedHashMap<*, *>,
    val ruby_benefits: List<*>,
    val hdfc_cvm_response: ArrayList<*>,
    val hdfc_saf_response: ArrayList<*>,
    val offlineAmout: Double,
    val originalInvoice: String?,
    val offlineDuration: Long?,
)
