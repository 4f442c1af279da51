package app.ecr

/** Outcome of reading one frame from the cash register: [Ok], a bad LRC, or nothing in time. */
sealed interface EcrResult {
    data object LrcFrameMismatch : EcrResult

    data object TimeoutFrame : EcrResult
}
