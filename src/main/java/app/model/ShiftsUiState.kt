/*
 * Immutable holder for a loading state, an optional list of shifts, a next-page flag and an error
 * flag; toString prints it under its own fixed label.
 */
package app.model

data class ShiftsUiState(
    val loading: LoadingState,
    val shifts: List<ShiftModel>?,
    val hasNextPage: Boolean,
    val error: Boolean,
) {
    override fun toString(): String =
        "ShiftsRepositoryData(loading=$loading, shifts=$shifts, hasNextPage=$hasNextPage, error=$error)"
}
