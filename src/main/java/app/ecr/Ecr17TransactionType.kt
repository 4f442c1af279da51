package app.ecr

/** What an ECR request asks for: a sale, or the refund (reversal) of an earlier sale. */
enum class Ecr17TransactionType {
    SALE,
    REFUND
}
