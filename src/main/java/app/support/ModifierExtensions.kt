package app.support

import androidx.compose.ui.Modifier

/** The Compose modifier helper, moved here from AppUtils (which stays out of the build) so that screens can use it. */
object ModifierExtensions {
    @JvmStatic
    fun Modifier.thenIf(condition: Boolean, function: Modifier.() -> Modifier): Modifier {
        // When condition is false, function is never called and the receiver is returned
        // unchanged.
        return if (condition) this.then(this.function()) else this
    }
}
