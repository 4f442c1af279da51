package nameform

/** The change-name screen's confirm button was tapped. */
internal object ChangeNameCtaClicked : android.support.v4.media.a_2()
