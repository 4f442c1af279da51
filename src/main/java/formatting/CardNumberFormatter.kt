package formatting

/** A card number as analytics may carry it: never the whole PAN. */
object CardNumberFormatter {
    /**
     * The issuer's 6-digit BIN, the hidden middle as '*' and the last 4 digits of the masked PAN,
     * e.g. ("411111", "************1234") -> "411111******1234"; "" when neither is known.
     */
    fun withBin(bin: String, maskedPan: String): String {
        val first6 = bin.take(6)
        val last4 = maskedPan.takeLast(4)
        if (first6.isEmpty() && last4.isEmpty()) return ""
        return first6.padEnd(6, '*') + "******" + last4.padStart(4, '*')
    }
}
