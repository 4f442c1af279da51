package app.payment

import android.os.Parcelable
import app.callbacks.TrxFlow

/** What a refund or void cancels, and how it was asked for (partner app, web-to-app or in the app itself). */
abstract class CancelData : Parcelable {
    abstract val internalSessionId: String
    abstract val debug: Boolean
    abstract val trxFlow: TrxFlow
    abstract val extraAuthentication: Boolean
    abstract val showResult: Boolean

    /** The id that the card kernel's events are logged under (internal_session_id). */
    fun externalId(): String = internalSessionId

    fun flowType(): TrxFlow = trxFlow

    /**
     * The key the answer to the request goes out under (the refund/void result messages' autoRespTimestamp): an ECR17
     * request's reply date (Ecr17SessionManager keys its pending results by it and makes it the session id), else the session id.
     */
    fun autoRespTimestamp(): String = internalSessionId
}

typealias ImageAttachment = CancelData
