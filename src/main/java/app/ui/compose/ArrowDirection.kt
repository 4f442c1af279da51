package app.ui.compose

/** Which way an [AnimatedArrow] points and moves. */
enum class ArrowDirection { BACK, DOWN }
