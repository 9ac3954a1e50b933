/*
 * Builds the home search drawer in Compose from Hilt view models. FocusedFieldViewModel decides
 * which address field is active. HomeSearchViewModel holds the typed query for each field and
 * handles clicks. SuggestionsListViewModel turns each query into the suggestion state that
 * SuggestionsList lays out. Text flows from the query field through HomeSearchViewModel.query to
 * SuggestionsListViewModel.onQueryChanged and returns as suggestionsFlow. SubServicePicker keeps
 * InteractionsViewModel in step with the account's sub-services.
 */
package via.rider.features.home_search_screen

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import com.pelvevan.design_system.ViaDesignSystemTheme
import via.rider.activities.RiderActivity
import via.rider.features.home_search_screen.model.HomeSearchResult
import via.rider.features.home_search_screen.model.SearchFieldUiModel
import via.rider.features.home_search_screen.model.SearchSectionHeader
import via.rider.features.home_search_screen.model.SearchSuggestion
import via.rider.features.home_search_screen.model.createDestinationFieldUiModel
import via.rider.features.home_search_screen.model.createOriginFieldUiModel
import via.rider.features.home_search_screen.ui.SpacingDefaults
import via.rider.features.home_search_screen.viewmodel.FocusedFieldViewModel
import via.rider.features.home_search_screen.viewmodel.HomeSearchViewModel
import via.rider.features.home_search_screen.viewmodel.InteractionsViewModel
import via.rider.features.home_search_screen.viewmodel.SuggestionsListViewModel
import via.rider.features.subservices.SubServicesViewModel
import via.rider.model.AddressType
import via.rider.model.SuggestionSource
import via.rider.statemachine.viewaction.StartActivityViewAction
import via.rider.util.AnalyticsPrefixes
import warwick.uni.R

/**
 * The home search drawer: the pickup and drop-off fields, then, while a field is focused, the text
 * typed for it and its suggestions (or results), then the drawer content. Tapping a field focuses
 * it, which opens the search for that field.
 */
@Composable
fun HomeSearchDrawer() {
    val focusedFieldViewModel: FocusedFieldViewModel = hiltViewModel()
    val interactionsViewModel: InteractionsViewModel = hiltViewModel()
    val homeSearchViewModel: HomeSearchViewModel = hiltViewModel()
    val suggestionsListViewModel: SuggestionsListViewModel = hiltViewModel()
    // Both field models read the same focus and interaction view models, so focusing one field is
    // reflected in both rows.
    val origin = createOriginFieldUiModel(focusedFieldViewModel, interactionsViewModel)
    val destination = createDestinationFieldUiModel(focusedFieldViewModel, interactionsViewModel)
    // Null means no field is focused, and then neither the query field nor the suggestions are
    // composed.
    val focusedField by focusedFieldViewModel.focusedFieldFlow().collectAsState()

    Column(modifier = Modifier.fillMaxWidth()) {
        AddressFieldRow(
            model = origin,
            hint = stringResource(R.string.home_search_pickup_hint),
            tag = "pickupAddressFieldId",
            onClick = { focusedFieldViewModel.focusField(AddressType.PICKUP) },
        )
        AddressFieldRow(
            model = destination,
            hint = stringResource(R.string.home_search_dropoff_hint),
            tag = "dropoffAddressFieldId",
            onClick = { focusedFieldViewModel.focusField(AddressType.DROPOFF) },
        )
        // When focus clears, both composables leave composition, which cancels the query
        // collection started inside QueryField.
        focusedField?.let { addressType ->
            QueryField(homeSearchViewModel, suggestionsListViewModel, addressType)
            SuggestionsList(homeSearchViewModel, suggestionsListViewModel, addressType)
        }
        SubServicePicker(interactionsViewModel)
        HomeSearchDrawerComposables.contentLambda()
    }
}

/**
 * The account's sub-services, when it has several: tapping one selects it. Until one is selected
 * the rider is told to choose, as the service area (GetPolygonsUseCase) and so the trip wait for
 * it. The interactions follow the sub-services, so a change of sub-service resets the drawer.
 */
@Composable
private fun SubServicePicker(interactionsViewModel: InteractionsViewModel) {
    val subServicesViewModel: SubServicesViewModel = hiltViewModel()
    // Both flows start from null, so until they emit, the picker shows nothing and the prompt is
    // not shown.
    val subServices by subServicesViewModel.subServicesFlow().collectAsState(initial = null)
    val selectedId by subServicesViewModel.selectedSubServiceIdFlow().collectAsState(initial = null)
    // Keyed on the list value, so the sync runs on first composition (with null) and again
    // whenever a different list is emitted.
    LaunchedEffect(subServices) {
        syncSubServicesToInteractions(interactionsViewModel, subServicesViewModel)
    }
    // Null, empty or single-entry lists return here with no picker. With exactly one sub-service,
    // the prompt is not shown either.
    val services = subServices.orEmpty().takeIf { it.size > 1 } ?: return
    if (selectedId == null) Text(text = stringResource(R.string.sub_service_choose_prompt))
    Row(modifier = Modifier.fillMaxWidth()) {
        // The selected sub-service's button is disabled, so tapping the current choice does
        // nothing.
        services.forEach { subService ->
            TextButton(onClick = { subServicesViewModel.selectSubService(subService) }, enabled = subService.id != selectedId) {
                Text(text = subService.title)
            }
        }
    }
}

/**
 * The text typed for the focused field; the suggestions list follows it.
 */
@Composable
private fun QueryField(
    homeSearchViewModel: HomeSearchViewModel,
    suggestionsListViewModel: SuggestionsListViewModel,
    addressType: AddressType,
) {
    // The state drives the text shown, while the effect below forwards every value to the
    // suggestions view model.
    val query by homeSearchViewModel.query(addressType).collectAsState()
    // Keyed on the field, so moving focus to the other field cancels the old collection and starts
    // one for the new field.
    LaunchedEffect(addressType) {
        homeSearchViewModel.query(addressType).collect { suggestionsListViewModel.onQueryChanged(it, addressType) }
    }
    val colors = ViaDesignSystemTheme.colors
    val style = ViaDesignSystemTheme.labels.bodyLargeMedium()
    // Edits go only to HomeSearchViewModel. The field shows the value only after it comes back
    // through query.
    BasicTextField(
        value = query,
        onValueChange = { homeSearchViewModel.onQueryChanged(it, addressType) },
        singleLine = true,
        textStyle = style.copy(color = colors.getLabelPrimary()),
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = SpacingDefaults.getPadding(), vertical = SpacingDefaults.getPadding() / 2)
            .testTag(AnalyticsPrefixes.addPrefix("searchQueryFieldId")),
        decorationBox = { field ->
            Box {
                // The hint is drawn under the field only while the query is empty. field() always
                // draws the real text on top.
                if (query.isEmpty()) {
                    Text(text = stringResource(R.string.favorite_picker_search_hint), color = colors.getLabelTertiary(), style = style)
                }
                field()
            }
        },
    )
}

/**
 * The focused field's list: before typing its current location, favourites and recent searches;
 * after, the matching recent searches and results, or the empty state when nothing matches.
 */
@Composable
private fun SuggestionsList(
    homeSearchViewModel: HomeSearchViewModel,
    suggestionsListViewModel: SuggestionsListViewModel,
    addressType: AddressType,
) {
    val result by suggestionsListViewModel.suggestionsFlow.collectAsState(initial = null)
    // Each state maps to ordered sections with optional headers. EmptyState and the initial null
    // give no sections; EmptyState shows its own message below instead. Example: a
    // SuggestionsState with no current location, two favourites, no recents and three categories
    // gives the unlabelled favourites, an empty recents section, then the categories.
    val sections: List<Pair<SearchSectionHeader?, List<SearchSuggestion>>> = when (val state = result) {
        is HomeSearchResult.SuggestionsState -> listOf(
            null to listOfNotNull(state.currentLocation) + state.favorites,
            SearchSectionHeader.RecentHeader to state.recents,
            null to state.categorySuggestions.orEmpty(),
        )
        is HomeSearchResult.ResultsState -> listOf(
            SearchSectionHeader.RecentHeader to state.recents,
            SearchSectionHeader.ResultsHeader to state.results,
        )
        else -> emptyList()
    }
    val colors = ViaDesignSystemTheme.colors
    val padding = Modifier.padding(horizontal = SpacingDefaults.getPadding(), vertical = SpacingDefaults.getPadding() / 2)
    // A favourite's edit opens the favourite picker; its result comes back to the map screen (request code 5).
    val context = LocalContext.current
    // The click result is used only when it carries a StartActivityViewAction and the context is a
    // RiderActivity. Otherwise nothing starts.
    val editFavorite = { suggestion: SearchSuggestion ->
        homeSearchViewModel.onEditFavoriteClick(context, suggestion) { event ->
            (event.payload as? StartActivityViewAction)?.let { (context as? RiderActivity)?.launchActivityForResult(it.intent, it.requestCode) }
        }
    }
    Column(modifier = Modifier.fillMaxWidth()) {
        (result as? HomeSearchResult.EmptyState)?.let { empty ->
            Text(
                text = stringResource(R.string.home_search_no_results, empty.query),
                color = colors.getLabelSecondary(),
                style = ViaDesignSystemTheme.labels.bodyLargeMedium(),
                modifier = padding,
            )
        }
        // The counter runs across all shown sections, so the index is the row's flat position. In
        // the example above, the categories get indices 2 to 4.
        var position = 0
        // Empty sections are dropped before drawing, so their headers never appear. The recents
        // section in the example shows neither header nor rows.
        sections.filter { it.second.isNotEmpty() }.forEach { (header, suggestions) ->
            header?.let {
                Text(text = stringResource(it.stringResId), color = colors.getLabelSecondary(), style = ViaDesignSystemTheme.labels.bodyMediumMedium(), modifier = padding)
            }
            suggestions.forEach { suggestion ->
                val index = position++
                val onEdit = if (suggestion.source is SuggestionSource.Favorites) ({ editFavorite(suggestion) }) else null
                // Only suggestions whose source is Favorites get an edit action. All others pass
                // null and show no edit label.
                SuggestionRow(suggestion, onEdit) { homeSearchViewModel.onSuggestionClicked(suggestion, addressType, index) }
            }
        }
    }
}

@Composable
private fun SuggestionRow(suggestion: SearchSuggestion, onEdit: (() -> Unit)?, onClick: () -> Unit) {
    val colors = ViaDesignSystemTheme.colors
    val padding = Modifier.padding(horizontal = SpacingDefaults.getPadding(), vertical = SpacingDefaults.getPadding() / 2)
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        // The weighted column takes the width the edit label leaves. Its click covers the text
        // only, so tapping edit does not also select the suggestion.
        Column(modifier = Modifier.weight(1f).clickable(onClick = onClick).then(padding)) {
            Text(text = suggestion.title, color = colors.getLabelPrimary(), style = ViaDesignSystemTheme.labels.bodyLargeMedium())
            // An empty description is skipped rather than drawn as a blank second line.
            if (suggestion.description.isNotEmpty()) {
                Text(text = suggestion.description, color = colors.getLabelSecondary(), style = ViaDesignSystemTheme.labels.bodyMediumMedium())
            }
        }
        // The edit label has its own click target, separate from the suggestion row's click.
        onEdit?.let {
            Text(text = stringResource(R.string.favorite_edit), color = colors.getLabelSecondary(), style = ViaDesignSystemTheme.labels.bodyMediumMedium(), modifier = Modifier.clickable(onClick = it).then(padding))
        }
    }
}

/**
 * One address field: the address when there is one, else the hint; an out-of-zone or greyed-out
 * address is drawn in the secondary colour.
 */
@Composable
private fun AddressFieldRow(model: SearchFieldUiModel, hint: String, tag: String, onClick: () -> Unit) {
    // The text is read from the model's field value each time this row is composed.
    val text = model.textFieldValue.value.text
    val colors = ViaDesignSystemTheme.colors
    // The checks run in order, so an empty field always uses the hint colour, even when it is out
    // of zone.
    val color = when {
        text.isEmpty() -> colors.getLabelTertiary()
        // A null showGreyedOutAddress counts as not greyed out, so only an explicit true or an
        // out-of-zone address uses the secondary colour.
        !model.isInZone || model.showGreyedOutAddress == true -> colors.getLabelSecondary()
        else -> colors.getLabelPrimary()
    }
    // The whole row is clickable and tagged with the prefixed id. Tapping it focuses the field but
    // does not edit text here.
    Text(
        text = text.ifEmpty { hint },
        color = color,
        style = ViaDesignSystemTheme.labels.bodyLargeMedium(),
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = SpacingDefaults.getPadding(), vertical = SpacingDefaults.getPadding() / 2)
            .testTag(AnalyticsPrefixes.addPrefix(tag)),
    )
}
