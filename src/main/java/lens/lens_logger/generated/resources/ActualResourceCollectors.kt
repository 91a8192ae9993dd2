/*
 * Builds name-keyed maps of every resource of each kind and exposes them as read-only extension
 * properties on Res. Each map is created on first read of its property and then reused. Only the
 * drawable map gets entries, filled by _collectCommonMainDrawable0Resources. The string,
 * string-array, plural and font maps stay empty.
 */
@file:OptIn(InternalResourceApi::class)

package lens.lens_logger.generated.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.FontResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.PluralStringResource
import org.jetbrains.compose.resources.StringArrayResource
import org.jetbrains.compose.resources.StringResource

/**
 * Kotlin's lazy uses synchronized initialization by default, so concurrent first reads fill this
 * map only once.
 */
private val allDrawableResourcesDelegate = lazy {
    val map = mutableMapOf<String, DrawableResource>()
    _collectCommonMainDrawable0Resources(map)
    map
}

private val allStringResourcesDelegate = lazy {
    val map = mutableMapOf<String, StringResource>()
    map
}

private val allStringArrayResourcesDelegate = lazy {
    val map = mutableMapOf<String, StringArrayResource>()
    map
}

private val allPluralStringResourcesDelegate = lazy {
    val map = mutableMapOf<String, PluralStringResource>()
    map
}

private val allFontResourcesDelegate = lazy {
    val map = mutableMapOf<String, FontResource>()
    map
}

/**
 * The mutable map is returned typed as a read-only Map, so callers cannot add entries through this
 * property.
 */
val Res.allDrawableResources: Map<String, DrawableResource>
    get() = allDrawableResourcesDelegate.value

val Res.allStringResources: Map<String, StringResource>
    get() = allStringResourcesDelegate.value

val Res.allStringArrayResources: Map<String, StringArrayResource>
    get() = allStringArrayResourcesDelegate.value

val Res.allPluralStringResources: Map<String, PluralStringResource>
    get() = allPluralStringResourcesDelegate.value

val Res.allFontResources: Map<String, FontResource>
    get() = allFontResourcesDelegate.value
