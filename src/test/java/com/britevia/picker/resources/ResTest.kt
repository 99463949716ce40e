/*
 * Reads a packaged text file and expects its exact content, trailing newline included, and a URI
 * ending in the resource directory path.
 */
package com.britevia.picker.resources

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class ResTest {
    @Test
    fun readsAPackagedFile() {
        assertEquals("picker resource\n", runBlocking { Res.readBytes("files/sample.txt") }.decodeToString())
        assertTrue(Res.getUri("files/sample.txt").endsWith("composeResources/com.britevia.picker.resources/files/sample.txt"))
    }
}
