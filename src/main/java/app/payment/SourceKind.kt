package app.payment

/** Which last result a partner app asks for ("sale", "refund", "all"). */
enum class SourceKind { Sale, Refund, All }
