/*
 * Lets ListAdapter compare shift lists: items match by uuid, and a matched item is redrawn only
 * when equals reports a change.
 */
package app.shifts.ui

import androidx.recyclerview.widget.DiffUtil
import app.events.ShiftInfo

class ShiftDiffCallback : DiffUtil.ItemCallback<ShiftInfo>() {
    override fun areItemsTheSame(
        oldItem: ShiftInfo,
        newItem: ShiftInfo
    ): Boolean {
        return oldItem.uuid == newItem.uuid
    }

    override fun areContentsTheSame(
        oldItem: ShiftInfo,
        newItem: ShiftInfo
    ): Boolean {
        return oldItem == newItem
    }
}
