package app.ecr

/** What [ReversalResolver] makes of an ECR reversal: [ResolvedSale] or [Declined]. */
sealed interface Ecr17ReversalResolution
