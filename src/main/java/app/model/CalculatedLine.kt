package app.model

import android.os.Parcelable

/**
 * The total() of every line is summed as the subtotal in the discount calculations.
 */
sealed class CalculatedLine : Parcelable {

    abstract fun basePrice(): Long

    abstract fun label(): String

    abstract fun quantity(): Int

    abstract fun total(): Long
}
