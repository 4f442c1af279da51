package app.catalog.ui

/** A catalog row with the [item] it shows (ActionDispatcher2 kind 2 reads the item's id). */
class TransactionDescriptor(val item: Any)
