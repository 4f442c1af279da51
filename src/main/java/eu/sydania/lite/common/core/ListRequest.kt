package eu.sydania.lite.common.core

/** Body of the processor's "getVoidV2" query: one page of transactions, filtered by id. */
class ListRequest {
    var page: Int = 0
    var pageCount: Int = 0
    var transactionId: String? = null
}

/** Answer to [ListRequest]: how many transactions matched. */
class ListResponse {
    var total: Int = 0
}
