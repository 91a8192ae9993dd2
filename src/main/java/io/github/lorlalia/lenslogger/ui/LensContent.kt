/*
 * Builds the embeddable screen: a Scaffold whose top bar holds the tab row and whose body hosts
 * the tab destinations, all sharing one navigation controller. The selected tab is kept as an
 * index into TabDestination and starts at the DataStore tab.
 */
package io.github.lorlalia.lenslogger.ui

import androidx.compose.material3.PrimaryTabRow
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import io.github.lorlalia.lenslogger.navigation.TabDestination

/**
 * The screen a host app embeds: a tab row over the tab screens, looking into [dataStores].
 */
@Composable
fun LensContent(dataStores: List<DataStore<Preferences>>) {
    val navController = rememberNavController()
    val startDestination = TabDestination.DATASTORE
    // Remembered so the selection survives recomposition; it holds an ordinal, so it follows the
    // enum's order.
    val selectedDestination = remember { mutableIntStateOf(startDestination.ordinal) }
    Scaffold(
        topBar = {
            PrimaryTabRow(selectedTabIndex = selectedDestination.intValue) {
                LensContentTabs(navController, selectedDestination)
            }
        },
    ) { contentPadding ->
        LensContentNavHost(contentPadding, navController, startDestination, dataStores)
    }
}

/**
 * Maps each TabDestination route to its screen, with the DataStore route listing every entry of
 * dataStores; startDestination picks the route shown first.
 */
@Composable
fun AppNavHost(
    modifier: Modifier,
    navController: NavHostController,
    startDestination: TabDestination,
    dataStores: List<DataStore<Preferences>>,
) {
    NavHost(navController, startDestination = startDestination.route, modifier = modifier) {
        composable(TabDestination.DATASTORE.route) { AllDatastoreListing(dataStores) }
    }
}
