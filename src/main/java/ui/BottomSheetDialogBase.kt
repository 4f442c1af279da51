package ui

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** The bottom-sheet dialog fragment that the app's sheets extend (Material's). */
typealias BottomSheetDialogBase = BottomSheetDialogFragment
