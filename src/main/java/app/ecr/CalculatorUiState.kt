package app.ecr

/** The field names a message form knows and the extra ones it accepts (CaptureFunction kind 14 asks whether a name is neither). */
class CalculatorUiState(val knownFields: Set<String>, val extraFields: Set<String>)
