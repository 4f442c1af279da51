/*
 * Parcelable singleton ParcelableRecord2 case that prints as "Idle", equals any Idle2 value, and
 * has a fixed hash.
 */
package app.model

import kotlinx.parcelize.Parcelize

@Parcelize
object Idle2: ParcelableRecord2() {
    override fun toString(): String {
        return "Idle"
    }

    override fun equals(other: Any?): Boolean = other is Idle2

    override fun hashCode(): Int = -14820391
}
