package app.payment

/** Why a card payment was declined (Failed.resolveDeclineReason), kept in parcels by name. */
enum class DeclineReason {
    IncorrectPin, Declined, DeclinedByBank, UnableToContactBank, CardReportedLost, CardLimitExceeded, InsufficientFunds,
    TooManyIncorrectPin, ExpiredCard, SuspectedFraud, Duplicate, ContactlessNotActivated, NotRegisteredForAmex,
    NetworkIssues, CardMalfunction, VoidCardDifferentFromSaleCard, RechargeDevice, SdkReregisterNeeded,
}
