/*
 * Groups resource categories under empty nested objects and resolves relative paths to resource
 * bytes or URIs under one fixed composeResources prefix.
 */
package com.britevia.picker.resources

object Res {
  object drawable

  object string

  object array

  object plurals

  object font

  /**
   * For example, path "a.png" becomes "composeResources/com.britevia.picker.resources/a.png".
   */
  @OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)
  suspend fun readBytes(path: String): ByteArray = org.jetbrains.compose.resources.readResourceBytes("composeResources/com.britevia.picker.resources/$path")

  @OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)
  fun getUri(path: String): String = org.jetbrains.compose.resources.getResourceUri("composeResources/com.britevia.picker.resources/$path")
}
