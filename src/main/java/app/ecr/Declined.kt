package app.ecr

/** The reversal could not be resolved; carries the result code to decline the session with. */
data class Declined(val resultCode: String, val detail: String) : Ecr17ReversalResolution
