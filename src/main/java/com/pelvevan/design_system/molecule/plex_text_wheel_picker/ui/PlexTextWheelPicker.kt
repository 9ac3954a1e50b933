package com.pelvevan.design_system.molecule.plex_text_wheel_picker.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.pelvevan.design_system.ViaDesignSystemTheme
import com.pelvevan.design_system.atom.PlexDivider
import com.pelvevan.design_system.molecule.plex_text_wheel_picker.models.PlexTextWheelPickerUIModel

private val ItemHeight: Dp = 45.dp
private const val VisibleItems = 3

/**
 * A wheel of texts, three rows high. The row in the middle is the selected one: it is drawn
 * stronger, a fling snaps to a row, and each change of it is passed to [onUiModelSelected]. A tap
 * on the selected row calls [onItemClick]. With [doNotAnnouncePeekItem] the rows above and below
 * are hidden from screen readers; the selected row is announced with [contentDescription].
 */
@Composable
fun PlexTextWheelPicker(
    uiModelList: List<PlexTextWheelPickerUIModel>,
    onUiModelSelected: (PlexTextWheelPickerUIModel) -> Unit,
    modifier: Modifier = Modifier,
    doNotAnnouncePeekItem: Boolean = false,
    onItemClick: () -> Unit = {},
    contentDescription: String? = null,
) {
    val listState = rememberLazyListState()
    // The list is padded by one row at the top, so the first visible row sits in the middle.
    val selectedIndex by remember { derivedStateOf { listState.firstVisibleItemIndex } }
    LaunchedEffect(uiModelList, selectedIndex) {
        uiModelList.getOrNull(selectedIndex)?.let(onUiModelSelected)
    }
    val colors = ViaDesignSystemTheme.colors
    Box(modifier = modifier.fillMaxWidth().height(ItemHeight * VisibleItems), contentAlignment = Alignment.Center) {
        LazyColumn(
            state = listState,
            flingBehavior = rememberSnapFlingBehavior(listState),
            contentPadding = PaddingValues(vertical = ItemHeight),
            modifier = Modifier.fillMaxWidth(),
        ) {
            itemsIndexed(uiModelList) { index, item ->
                val selected = index == selectedIndex
                val rowModifier = Modifier
                    .fillMaxWidth()
                    .height(ItemHeight)
                    .clickable(enabled = selected, onClick = onItemClick)
                Box(
                    modifier = when {
                        selected -> rowModifier.semantics {
                            if (contentDescription != null) this.contentDescription = "${item.text}, $contentDescription"
                        }
                        doNotAnnouncePeekItem -> rowModifier.clearAndSetSemantics { }
                        else -> rowModifier
                    },
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        text = item.text,
                        textAlign = TextAlign.Center,
                        style = if (selected) ViaDesignSystemTheme.labels.subtitleSemiBold() else ViaDesignSystemTheme.labels.bodyLargeMedium(),
                        color = if (selected) colors.getLabelPrimary() else colors.getLabelTertiary(),
                    )
                }
            }
        }
        // Lines above and below the middle row mark the selection.
        PlexDivider(modifier = Modifier.align(Alignment.Center).fillMaxWidth().padding(bottom = ItemHeight))
        PlexDivider(modifier = Modifier.align(Alignment.Center).fillMaxWidth().padding(top = ItemHeight))
    }
}

/** Stands in for the wheel when its rows could not be loaded: the same frame with a dash. */
@Composable
fun PlexTextWheelPickerPlaceholder(modifier: Modifier = Modifier) {
    Box(modifier = modifier.fillMaxWidth().height(ItemHeight * VisibleItems), contentAlignment = Alignment.Center) {
        Text(text = "–", style = ViaDesignSystemTheme.labels.subtitleSemiBold(), color = ViaDesignSystemTheme.colors.getLabelDisabled())
    }
}
