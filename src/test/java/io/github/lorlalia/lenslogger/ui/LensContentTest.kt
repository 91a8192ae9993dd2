/*
 * Drives LensContent in a Compose UI test over real Preferences files in a temporary folder. Each
 * test builds stores with given entries, opens the screen, acts on rows found by key name, and
 * then reads the stores back to check what was written. Saves and deletes run in coroutines, so
 * checks poll with waitUntil instead of asserting at once.
 */
package io.github.lorlalia.lenslogger.ui

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.ComposeUiTest
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.requestFocus
import androidx.compose.ui.test.runComposeUiTest
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import java.io.File

@OptIn(ExperimentalTestApi::class)
class LensContentTest {
    @get:Rule
    val folder = TemporaryFolder()
    private val count = intPreferencesKey("count")
    private val name = stringPreferencesKey("name")

    /**
     * Each call makes a fresh file, so stores in one test never share data; the entries are
     * written before the store is returned.
     */
    private fun store(vararg pairs: Preferences.Pair<*>): DataStore<Preferences> {
        val store = PreferenceDataStoreFactory.create {
            File.createTempFile("store", ".preferences_pb", folder.root)
        }
        runBlocking { store.edit { it.putAll(*pairs) } }
        return store
    }

    /**
     * Blocks for one snapshot, so each call sees the latest finished write.
     */
    private fun <T> DataStore<Preferences>.read(key: Preferences.Key<T>) = runBlocking { data.first()[key] }

    private fun ComposeUiTest.open(vararg stores: DataStore<Preferences>) {
        setContent { LensContent(stores.toList()) }
        // The tab text appearing means the screen has been composed.
        waitUntil { onAllNodesWithText("DataStore").fetchSemanticsNodes().isNotEmpty() }
    }

    /**
     * Moving focus to the then field takes focus from the edited field, which is when its row
     * saves.
     */
    private fun ComposeUiTest.edit(label: String, text: String, then: String) {
        onNodeWithText(label).requestFocus().performTextReplacement(text)
        onNodeWithText(then).requestFocus()
    }

    @Test
    fun tabIsSelectedAndStaysSelectedOnClick() = runComposeUiTest {
        open(store(count to 1))
        // Injected clicks run on the test thread, where navigate's lifecycle calls throw (they
        // need the UI thread); the click action itself runs on the UI thread, as a real click does.
        onNodeWithText("DataStore").assertIsSelected()
            .performSemanticsAction(SemanticsActions.OnClick).assertIsSelected()
    }

    @Test
    fun listsEveryEntryOfEveryStore() = runComposeUiTest {
        open(store(count to 1, name to "a"), store(count to 2))
        // Two stores each hold count, so two rows carry that label.
        waitUntil { onAllNodesWithText("count").fetchSemanticsNodes().size == 2 }
        onNodeWithText("name").assertExists()
    }

    @Test
    fun savesEditedIntOnFocusLoss() = runComposeUiTest {
        val store = store(count to 1, name to "a")
        open(store)
        edit("count", "42", then = "name")
        // The value reads back as an Int, so the text was parsed to the entry's type before
        // saving.
        waitUntil { store.read(count) == 42 }
    }

    @Test
    fun lettersInIntFieldAreNotSaved() = runComposeUiTest {
        val store = store(count to 1, name to "a")
        open(store)
        edit("count", "abc", then = "name")
        // Writes to one store run in order, so once the name is saved, a count save would be too.
        edit("name", "b", then = "count")
        waitUntil { store.read(name) == "b" }
        // The count is still 1, because "abc" is no Int and was never written.
        assertEquals(1, store.read(count))
    }

    @Test
    fun deleteRemovesEntryFromItsStoreOnly() = runComposeUiTest {
        val first = store(count to 1)
        val second = store(count to 2)
        open(first, second)
        // Rows come in store order, so the first button belongs to the first store's row, and
        // deleting it must leave the second store's count of 2.
        onAllNodes(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button))[0].performClick()
        waitUntil { first.read(count) == null }
        assertEquals(2, second.read(count))
        waitUntil { onAllNodesWithText("count").fetchSemanticsNodes().size == 1 }
    }

    @Test
    fun emptyStoreShowsImage() = runComposeUiTest {
        open(store())
        // An empty store gives no rows, so the image with this description appears exactly once.
        waitUntil { onAllNodesWithContentDescription("No entries").fetchSemanticsNodes().size == 1 }
    }
}
