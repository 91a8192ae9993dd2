/*
 * Builds one tab per TabDestination entry and ties the row to navigation: a click navigates the
 * shared NavHostController to that entry's route and writes its index into the caller-owned
 * MutableIntState, which decides which tab shows selected.
 */
package io.github.lorlalia.lenslogger.ui

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.text.style.TextOverflow
import androidx.navigation.NavHostController
import io.github.lorlalia.lenslogger.navigation.TabDestination

/**
 * Tab row content for [LensContent]: one [Tab] per [TabDestination]. Clicking a tab navigates to its
 * route and stores its index as the selected destination.
 */
@Composable
internal fun LensContentTabs(
    navController: NavHostController,
    selectedDestination: MutableIntState,
) {
    // Selection is matched by position, so the stored index follows the order of
    // TabDestination.entries; clicking the third entry stores 2.
    TabDestination.entries.forEachIndexed { index, destination ->
        Tab(
            selected = selectedDestination.intValue == index,
            onClick = {
                navController.navigate(destination.route)
                selectedDestination.intValue = index
            },
            text = {
                LensTabLabel(destination)
            },
        )
    }
}

@Composable
private fun LensTabLabel(destination: TabDestination) {
    // One line with an ellipsis truncates long labels instead of wrapping them.
    Text(
        text = destination.label,
        style = MaterialTheme.typography.labelLarge,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
    )
}
