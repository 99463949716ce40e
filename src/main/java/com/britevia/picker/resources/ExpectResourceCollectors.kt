/*
 * Declares, for common code, one map per resource kind from a resource name to its generated
 * Compose resource, each an expect extension on Res, so every compiled target must supply a
 * matching actual map.
 */
package com.britevia.picker.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.FontResource
import org.jetbrains.compose.resources.PluralStringResource
import org.jetbrains.compose.resources.StringArrayResource
import org.jetbrains.compose.resources.StringResource

// Common half of the resource collectors; ActualResourceCollectors.kt holds the JVM values.
internal expect val Res.allDrawableResources: Map<String, DrawableResource>

internal expect val Res.allStringResources: Map<String, StringResource>

internal expect val Res.allStringArrayResources: Map<String, StringArrayResource>

internal expect val Res.allPluralStringResources: Map<String, PluralStringResource>

internal expect val Res.allFontResources: Map<String, FontResource>
