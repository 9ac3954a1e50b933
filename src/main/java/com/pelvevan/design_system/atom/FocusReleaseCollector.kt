/*
 * Collects interaction events and calls onRelease when a press is released, or when focus is
 * gained while isFocused is true.
 */
package com.pelvevan.design_system.atom

import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction

import kotlinx.coroutines.flow.FlowCollector

internal class FocusReleaseCollector(
    val isFocused: Boolean?,
    val onRelease: (() -> Unit)?
) : FlowCollector<Interaction> {
    override suspend fun emit(interaction: Interaction) {
        when{
            // A null or false isFocused ignores focus events, and a null onRelease turns every
            // match into a no-op.
            isFocused == true && interaction is FocusInteraction.Focus -> onRelease?.invoke()
            interaction is PressInteraction.Release -> onRelease?.invoke()
        }
    }
}
