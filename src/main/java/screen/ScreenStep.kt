package screen

/** A step of the online QR payment screen: loading, showing the checkout link, or a final outcome. */
abstract class ScreenStep
