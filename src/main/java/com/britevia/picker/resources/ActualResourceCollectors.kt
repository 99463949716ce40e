/*
 * Supplies the platform-side definitions of the Res lookup tables for drawables, strings, string
 * arrays, plurals and fonts, each built lazily on first read as an empty map, so any lookup by key
 * finds nothing.
 */
package com.britevia.picker.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.FontResource
import org.jetbrains.compose.resources.PluralStringResource
import org.jetbrains.compose.resources.StringArrayResource
import org.jetbrains.compose.resources.StringResource

/**
 * Each map is reachable only through the read-only Map type.
 */
internal actual val Res.allDrawableResources: Map<String, DrawableResource> by lazy { mutableMapOf() }

internal actual val Res.allStringResources: Map<String, StringResource> by lazy { mutableMapOf() }

internal actual val Res.allStringArrayResources: Map<String, StringArrayResource> by lazy { mutableMapOf() }

internal actual val Res.allPluralStringResources: Map<String, PluralStringResource> by lazy { mutableMapOf() }

internal actual val Res.allFontResources: Map<String, FontResource> by lazy { mutableMapOf() }
