package eu.sydania.lite.common.core

/** Whether the Sunmi printer service is bound. */
enum class PrinterStatus { Unknown, NoSunmiPrinter, Connected, Disconnected }
