/*
 * Opens one preference DataStore per command-line path and shows them in a desktop Compose window
 * under a Material theme; closing the window ends the application.
 */
package io.github.lorlalia.lenslogger.example

import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.window.Window
import androidx.compose.ui.window.application
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import io.github.lorlalia.lenslogger.ui.LensContent
import java.io.File

/**
 * A host app's part: a window showing [LensContent] over the preference DataStore files
 * (`*.preferences_pb`) named on the command line.
 */
fun main(args: Array<String>) {
    // With no arguments the list is empty and the tab shows its no-entries image.
    val dataStores = args.map { path -> PreferenceDataStoreFactory.create { File(path) } }
    application {
        Window(onCloseRequest = ::exitApplication, title = "Lens Logger") {
            MaterialTheme { LensContent(dataStores) }
        }
    }
}
