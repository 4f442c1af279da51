package eu.sydania.lite.common.core

/** The kind of a snackbar alert, which picks its colour. */
enum class MessageType { Error, Success }
