package storage

import java.io.File

/** The file that holds the ECR sale ledger. */
class LedgerFile(val file: File)
