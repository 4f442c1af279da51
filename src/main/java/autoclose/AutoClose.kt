package autoclose

/** Whether and when the transaction result screen closes by itself. */
interface AutoClose
