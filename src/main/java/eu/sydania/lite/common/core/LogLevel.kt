package eu.sydania.lite.common.core

/** The tag file that the reader selected last on NfcFileHandler (SELECT by file id), NONE before any; [id] is how the NFC service tells them apart. */
enum class LogLevel(val id: Int) {
    NONE(1),
    READING_CC_FILE(2),
    READING_NDEF_FILE(3),
}
