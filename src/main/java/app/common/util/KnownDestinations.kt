package app.common.util

import app.actions.FragmentDestination
import app.customtip.CustomTipKey
import app.norvanix.NorvaNixKey
import app.talmetix.TalmeTixKey
import selecttags.SelectTransactionTagsKey

// Moved out of the CommonUtils hub (which waits on unserved library internals) for RemoveBlockedTopItem.
fun isKnownType(destination: FragmentDestination): Boolean = destination is SelectTransactionTagsKey
            || destination is NorvaNixKey
            || destination is CustomTipKey
            || destination is TalmeTixKey
