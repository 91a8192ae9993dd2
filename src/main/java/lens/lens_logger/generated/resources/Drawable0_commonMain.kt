/*
 * Declares two drawable resources under the MD path prefix and registers them by short name into a
 * caller-supplied map. Each property builds its DrawableResource once, on first read, and the
 * collector reads both.
 */
@file:OptIn(InternalResourceApi::class)

package lens.lens_logger.generated.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem

private const val MD: String = "composeResources/lens.lens_logger.generated.resources/"

/**
 * One ResourceItem with an empty qualifier set serves every configuration.
 */
internal val Res.drawable.logger_no_data: DrawableResource by lazy { DrawableResource("drawable:logger_no_data",
    setOf(
        ResourceItem(emptySet(), "${MD}drawable/logger_no_data.xml", -1, -1),
    )
) }

internal val Res.drawable.no_data_prefs: DrawableResource by lazy { DrawableResource("drawable:no_data_prefs",
    setOf(
        ResourceItem(emptySet(), "${MD}drawable/no_data_prefs.xml", -1, -1),
    )
) }

/**
 * Keys omit the drawable: prefix used in the resource id, so logger_no_data maps to
 * drawable:logger_no_data.
 */
@InternalResourceApi
internal fun _collectCommonMainDrawable0Resources(map: MutableMap<String, DrawableResource>) {
  map["logger_no_data"] = Res.drawable.logger_no_data
  map["no_data_prefs"] = Res.drawable.no_data_prefs
}
