package overlay

/** A screen key shown over the screen below it (that screen stays as it is). */
interface OverlayKey
