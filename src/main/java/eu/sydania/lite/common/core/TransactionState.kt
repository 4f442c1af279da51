package eu.sydania.lite.common.core

/** The state of PaymentTransactionManager's transaction in progress; nothing sets one yet, so it has no members. */
interface TransactionState
