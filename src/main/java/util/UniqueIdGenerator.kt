package util

import java.util.UUID

/** Ids that are unique per request, such as the temporary id of a payment's reference. */
object UniqueIdGenerator {
    fun generate(): String = UUID.randomUUID().toString()
}
