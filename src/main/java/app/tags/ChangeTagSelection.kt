/*
 * Event pairing a selection tag with its newly chosen option.
 */
package app.tags

import app.receipt.ErrorType
import eu.sydania.lite.common.data.domain.SelectionTag

internal data class ChangeTagSelection(val tag: SelectionTag, val selectedOption: String) : ErrorType()
