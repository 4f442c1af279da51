/*
 * Makes the owner ready, then sends it one FetchRequest carrying the input with type 1; readiness
 * always comes first.
 */
package eu.sydania.lite.common.core

class DataFetchCoroutine(
    private val owner: CashDrawerController,
    private val input: String
) {
    suspend operator fun invoke() {
        owner.ensureReady()
        owner.gateway.send(
            FetchRequest(
                input = input,
                type = 1
            )
        )
    }
}
