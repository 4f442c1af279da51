/*
 * Carries an Ecr17 result: approval flag, amount in cents, result code.
 */
package app.ecr

data class Ecr17ResultInfo(
    val approved: Boolean,
    val amountCents: Long,
    val resultCode: String
)
