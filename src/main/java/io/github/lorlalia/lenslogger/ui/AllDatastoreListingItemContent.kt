/*
 * Builds the row content for a lazy list of datastore entries, where each row shows a 1-based
 * position, an editable field for the entry's value and a delete button. Typing goes to
 * updateStoreEntryValue by index. The entry is saved through saveStoreEntry in the given scope
 * only when the field loses focus, and deleting runs in the same scope.
 */
package io.github.lorlalia.lenslogger.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

import io.github.lorlalia.lenslogger.plugin.datastore.DataType
import io.github.lorlalia.lenslogger.plugin.datastore.StoreEntryItem

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Returns a lambda instead of composing directly, so it keeps items and scope; each index passed
 * in must be valid for items.
 */
fun AllDatastoreListingItemContent(
    items: List<StoreEntryItem>,
    scope: CoroutineScope
) : @Composable (item: LazyItemScope, index: Int) -> Unit {
    return { _, index ->
        val item = items[index]
        // Remembered per row, so a save is only triggered when the field goes from focused to
        // unfocused, not on an unfocused-to-unfocused callback.
        var wasFocused by remember { mutableStateOf(false) }
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Row(horizontalArrangement = Arrangement.spacedBy(16.dp), verticalAlignment = Alignment.CenterVertically) {
                // Index 0 shows as "1".
                Text((index + 1).toString())
                OutlinedTextField(
                    value = item.value ?: "null",
                    onValueChange = { newValue -> updateStoreEntryValue(index, newValue) },
                    // Saves the edited entry once the field loses focus.
                    modifier = Modifier.onFocusChanged { focusState ->
                        if (wasFocused && !focusState.isFocused) {
                            scope.launch { saveStoreEntry(index, item) }
                        }
                        // Updated after the check so the comparison uses the previous state.
                        wasFocused = focusState.isFocused
                    },
                    label = { ItemLabel(item) },
                    keyboardOptions = KeyboardOptions(keyboardType = when (item.dataType) {
                        // Floating types get a decimal keyboard and INT gets a number keyboard;
                        // every other type falls back to text.
                        DataType.DOUBLE, DataType.FLOAT -> KeyboardType.Decimal
                        DataType.INT -> KeyboardType.Number
                        else -> KeyboardType.Text
                    })
                )
                // The delete is launched on scope and not awaited.
                IconButton(onClick = { scope.launch { deleteStoreEntry(index, item) } }) {
                    Icon(Icons.Default.Delete, contentDescription = null)
                }
            }
            HorizontalDivider(color = Color.LightGray.copy(alpha = 0.4f))
        }
    }
}
