package app.payment

/** Parcel kind 13 of ParcelCreator; read and written by name. No constant is named by the code. */
enum class PriorityLevel
