package com.britevia.picker

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.LocalSaveableStateRegistry
import androidx.compose.runtime.saveable.SaveableStateRegistry
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.junit4.ComposeContentTestRule

// Shows content under its own saved-state registry, which it can save, drop and hand back to
// new content, as a host does when it re-creates a window.
internal class SaveRestoreHost(private val rule: ComposeContentTestRule) {
    private var registry by mutableStateOf(SaveableStateRegistry(null) { true })
    private var shown by mutableStateOf(true)

    fun setContent(content: @Composable () -> Unit) = rule.setContent {
        CompositionLocalProvider(LocalSaveableStateRegistry provides registry) {
            if (shown) content()
        }
    }

    fun saveAndRestore() {
        val saved = rule.runOnIdle { registry.performSave() }
        shown = false
        rule.waitForIdle()
        registry = SaveableStateRegistry(saved) { true }
        shown = true
        rule.waitForIdle()
    }
}
