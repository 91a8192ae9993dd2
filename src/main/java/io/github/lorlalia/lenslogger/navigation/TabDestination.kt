/*
 * Each tab's route names its navigation destination and its ordinal gives its tab index.
 */
package io.github.lorlalia.lenslogger.navigation

/**
 * The tabs of [io.github.lorlalia.lenslogger.ui.LensContent], in tab-row order.
 */
enum class TabDestination(val route: String, val label: String) {
    DATASTORE("datastore", "DataStore"),
}
