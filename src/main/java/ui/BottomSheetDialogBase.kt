package ui

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

<<<<<<< HEAD
/** The bottom-sheet dialog fragment that the app's sheets extend (Material's); a class, as Java files (DismissOnError) name it. */
=======
/** The bottom-sheet dialog fragment that the app's sheets extend (Material's; a class so that Java's DismissOnError can name it). */
>>>>>>> part/screens
open class BottomSheetDialogBase : BottomSheetDialogFragment()
