package eu.sydania.lite.common.core

/** The companion of ShareUrlNfcService (it holds nothing; the service keeps its URL in a static field). */
class PaymentData
