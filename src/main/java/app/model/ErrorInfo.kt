package app.model

/** How a transaction was paid: the card brand, or cash. */
enum class ErrorInfo {
    Visa,
    Mastercard,
    VPay,
    Maestro,
    Ideal,
    Amex,
    Cash,
    Unknown,
    // The two further card icons of the transaction list (CommonUtils.iconResource).
    Bancomat,
    Jcb,
}
