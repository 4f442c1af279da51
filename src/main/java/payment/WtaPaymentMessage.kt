package payment

/** A message that the realtime socket delivers to the till; its "action" picks the kind (ActionMessageSerializer). */
abstract class WtaPaymentMessage
