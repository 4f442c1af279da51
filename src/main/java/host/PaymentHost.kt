package host

/** The activity that hosts the payment screens (the app's MainActivity). */
interface PaymentHost
