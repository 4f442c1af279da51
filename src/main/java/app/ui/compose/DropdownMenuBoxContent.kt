package app.ui.compose

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MenuAnchorType
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight

/**
 * The field and the option list of [SydaniaExposedDropdownMenu]: the field shows the current choice ([textProvider],
 * else [selectedOption]) under [label]; tapping it opens the list ([expandedChange]), and picking an option hands it
 * to [onValueChanged] and closes the list. When [filterable], what is typed (trimmed, case-insensitive) narrows the
 * list to the options whose text contains it; a blank query keeps them all.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ExposedDropdownMenuBoxScope.DropdownMenuBoxContent(
    modifier: Modifier,
    enabled: Boolean,
    textProvider: TextProvider?,
    fontWeight: FontWeight,
    readOnly: Boolean,
    filterable: Boolean,
    options: List<TextProvider>,
    onValueChanged: (TextProvider) -> Unit,
    selectedOption: TextProvider?,
    label: String,
    dropDownExpanded: Boolean,
    expandedChange: (Boolean) -> Unit,
) {
    val query = remember { mutableStateOf("") }
    val shown = (textProvider ?: selectedOption)?.buildText()?.text.orEmpty()
    val anchorType = if (filterable) MenuAnchorType.PrimaryEditable else MenuAnchorType.PrimaryNotEditable
    OutlinedTextField(
        value = if (filterable && dropDownExpanded) query.value else shown,
        onValueChange = { query.value = it },
        modifier = modifier.menuAnchor(anchorType, enabled).fillMaxWidth(),
        enabled = enabled,
        readOnly = readOnly && !filterable,
        label = { Text(label) },
        textStyle = LocalTextStyle.current.copy(fontWeight = fontWeight),
        trailingIcon = { TrailingIcon(expanded = dropDownExpanded, enabled = enabled) },
        singleLine = true,
    )
    ExposedDropdownMenu(expanded = dropDownExpanded, onDismissRequest = { expandedChange(false) }) {
        val needle = query.value.trim()
        for (option in options) {
            val text = option.buildText()
            if (filterable && needle.isNotBlank() && !text.text.contains(needle, ignoreCase = true)) continue
            DropdownMenuItem(
                text = { Text(text, fontWeight = fontWeight) },
                onClick = {
                    onValueChanged(option)
                    query.value = ""
                    expandedChange(false)
                },
            )
        }
    }
}
