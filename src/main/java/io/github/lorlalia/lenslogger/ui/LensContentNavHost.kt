/*
 * Places the tab navigation graph inside the scaffold's content area, passing the controller,
 * start tab and preference stores straight through to AppNavHost.
 */
package io.github.lorlalia.lenslogger.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.navigation.NavHostController
import io.github.lorlalia.lenslogger.navigation.TabDestination

/**
 * Tab [AppNavHost] for [LensContent], padded by the scaffold's content padding.
 */
@Composable
internal fun LensContentNavHost(
    contentPadding: PaddingValues,
    navController: NavHostController,
    startDestination: TabDestination,
    dataStores: List<DataStore<Preferences>>,
) {
    // Applying contentPadding as the modifier keeps destination content within the space the
    // scaffold leaves free; the other arguments are forwarded unchanged.
    AppNavHost(
        modifier = Modifier.padding(contentPadding),
        navController = navController,
        startDestination = startDestination,
        dataStores = dataStores,
    )
}
