package app.receipt

/** The order that ActionDispatcher2 kind 3 hands to its callback; no file reads a member of it. */
class Order
