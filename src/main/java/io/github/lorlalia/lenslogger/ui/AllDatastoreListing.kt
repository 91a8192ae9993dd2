/*
 * Keeps one shared list of entry rows read from several Preferences stores, and edits, saves and
 * deletes them by index. The composable fills the list from each store's current snapshot. The
 * functions below then change the list, and the store an item points at, so an index must match
 * storeEntries at the time of the call.
 */
package io.github.lorlalia.lenslogger.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import io.github.lorlalia.lenslogger.plugin.datastore.DataType
import io.github.lorlalia.lenslogger.plugin.datastore.StoreEntryItem
import kotlinx.coroutines.flow.first
import lens.lens_logger.generated.resources.Res
import lens.lens_logger.generated.resources.no_data_prefs
import org.jetbrains.compose.resources.painterResource

/**
 * The entries of every store that the DataStore tab shows, one row each, in store order.
 */
internal val storeEntries = mutableStateListOf<StoreEntryItem>()

/**
 * The DataStore tab: loads every entry of [dataStores] and lists them, or shows an image where
 * there is none.
 */
@Composable
internal fun AllDatastoreListing(dataStores: List<DataStore<Preferences>>) {
    // The scope is cancelled when this composable leaves the composition, along with any work
    // started in it.
    val scope = rememberCoroutineScope()
    // Stays false until the first load finishes, so the no-entries image never flashes before the
    // stores are read.
    var loaded by remember { mutableStateOf(false) }
    // Runs again only when a different store list is passed; first() takes one snapshot, so later
    // outside changes to a store are not picked up.
    LaunchedEffect(dataStores) {
        val entries = dataStores.flatMap { store ->
            store.data.first().asMap().map { (key, value) ->
                StoreEntryItem(store, key, DataType.format(value), DataType.of(value))
            }
        }
        // The list is replaced only after every store has been read, so a partly loaded list is
        // never shown.
        storeEntries.clear()
        storeEntries.addAll(entries)
        loaded = true
    }
    if (loaded && storeEntries.isEmpty()) {
        Image(painterResource(Res.drawable.no_data_prefs), contentDescription = "No entries")
    } else {
        LazyColumn {
            items(storeEntries.size, itemContent = AllDatastoreListingItemContent(storeEntries, scope))
        }
    }
}

/** Shows [newValue] in the row at [index]; no store is written until [saveStoreEntry]. */
internal fun updateStoreEntryValue(index: Int, newValue: String) {
    storeEntries[index] = storeEntries[index].copy(value = newValue)
}

/** Writes the item's text to its store as its type; text that is no such value is not written. */
internal suspend fun saveStoreEntry(index: Int, item: StoreEntryItem) {
    // Null text, or text that fails to parse, returns before any write: "abc" for an INT entry
    // gives null, and the store keeps its old value.
    val value = item.dataType.parse(item.value ?: return) ?: return
    @Suppress("UNCHECKED_CAST")
    item.store.edit { it[item.key as Preferences.Key<Any>] = value }
}

/**
 * The key is removed from the store before the row is; if the write throws, the row stays in
 * place.
 */
internal suspend fun deleteStoreEntry(index: Int, item: StoreEntryItem) {
    item.store.edit { it.remove(item.key) }
    storeEntries.removeAt(index)
}

/**
 * Labels a row by its key name alone, so the same key in two stores shows the same label twice.
 */
@Composable
internal fun ItemLabel(item: StoreEntryItem) {
    Text(item.key.name)
}
