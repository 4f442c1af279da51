package ui

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** The bottom-sheet dialog fragment that the app's sheets extend (Material's); a class, as Java files (DismissOnError) name it. */
open class BottomSheetDialogBase : BottomSheetDialogFragment()
