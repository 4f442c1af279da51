package calculator.ui

/** Base of the keypad's online-payment description events (OnlinePaymentSelected, UpdateDescription). */
abstract class NorvaNixState
