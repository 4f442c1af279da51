package eu.sydania.lite.common.core

/** The tag file that the reader selected last on NfcFileHandler (SELECT by file id), NONE before any. */
enum class LogLevel {
    NONE,
    READING_CC_FILE,
    READING_NDEF_FILE,
}
