package app.ecr

import eu.sydania.lite.ecr.Ecr17SaleReference

/** A validated void: the recorded sale plus the matching live backend transaction. */
data class ResolvedSale(
    val sale: Ecr17SaleReference,
    val original: Ecr17OriginalTransaction,
) : Ecr17ReversalResolution {
    /**
     * Gives the rendered form the shorter name "Resolved" instead of the data class name.
     */
    override fun toString(): String = "Resolved(sale=$sale, original=$original)"
}
