package customerdisplay

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * What the customer-facing display shows, as TransactionResultViewModel resets it (`screen.value = IdleScreen`) when its
 * screen closes. The container builds it around its presentationState (the flow the second display draws).
 */
class CustomerDisplayManager(val screen: MutableStateFlow<Any?>)
