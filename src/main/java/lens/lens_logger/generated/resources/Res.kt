/*
 * Resolves resource paths against one fixed composeResources directory and groups resource
 * accessors by kind.
 */
package lens.lens_logger.generated.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.getResourceUri
import org.jetbrains.compose.resources.readResourceBytes

object Res {
  /**
   * The path is appended as given, so drawable/logger_no_data.xml resolves under the drawable
   * folder.
   */
  @OptIn(InternalResourceApi::class)
  suspend fun readBytes(path: String): ByteArray =
      readResourceBytes("composeResources/lens.lens_logger.generated.resources/" + path)

  @OptIn(InternalResourceApi::class)
  fun getUri(path: String): String =
      getResourceUri("composeResources/lens.lens_logger.generated.resources/" + path)

  /**
   * These empty objects serve only as receivers for extension properties such as
   * Res.drawable.logger_no_data.
   */
  object drawable

  object string

  object array

  object plurals

  object font
}
