package eu.sydania.lite.common.core

/**
 * The split order in progress: its total, what was paid so far in which charges, the charge now on
 * the terminal and, in Equal mode, which of the parts is next. Saved through [preferences].
 */
class SplitOrderStore(private val preferences: SplitOrderPreferences) {
    var orderId: String? = null
    var orderTotalCents = 0L
    var paidCents = 0L
    /** The planned amount of the charge now running; 0 when none is. */
    var inFlightChargeCents = 0L
    var payments: List<SplitPayment> = emptyList()
    var splitMode = SplitMode.None
    var currentIndex = 0
    var partsCount = 0
    /** The split selection being made for the next charge (ActionDispatcher2 kind 9 clears it on resume). */
    var selectedItems: List<Any> = emptyList()
    var selectedPartsCount = 0
    var customAmountCents = 0L

    init {
        preferences.restore(this)
    }

    /** A split is active once it has an order total. */
    fun isActive(): Boolean = orderTotalCents > 0L

    fun isSplitActive(): Boolean = isActive()

    fun remainingCents(): Long = orderTotalCents - paidCents

    fun totalTipsCents(): Long = payments.sumOf { it.tipCents }

    fun save() = preferences.save(this)

    /** Keeps the split order as it stands (ProviderFactory kind 8's callback); the same as [save]. */
    fun execute() = save()

    /** Ends the split: the store is empty again and nothing stays saved. */
    fun reset() {
        orderId = null
        orderTotalCents = 0L
        paidCents = 0L
        inFlightChargeCents = 0L
        payments = emptyList()
        splitMode = SplitMode.None
        currentIndex = 0
        partsCount = 0
        preferences.clear()
    }
}
