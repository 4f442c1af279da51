package common

/** Text helpers of the card-payment callback's analytics. */
object AppUtils {
    /** The text, or "" when there is none. */
    fun orEmpty(value: String?): String = value.orEmpty()
}
