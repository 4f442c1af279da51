package app.recomposition

/** Told each time a watched composable recomposes (LogHelper logs the event). */
interface RecompositionListener {
    fun onRecomposition(event: RecompositionEvent)
}

/** One recomposition of [composableName]: how often it ran, what its parameters did, which of them are unstable. */
class RecompositionEvent(
    val composableName: String,
    val tag: String,
    val recompositionCount: Int,
    val parameterChanges: List<ParameterChange>,
    val unstableParameters: List<String>,
)

/** A parameter of a recomposed composable: its name and type, whether it changed (old and new value) and whether it is stable. */
class ParameterChange(
    val name: String,
    val type: String,
    val changed: Boolean,
    val stable: Boolean,
    val oldValue: Any?,
    val newValue: Any?,
)
