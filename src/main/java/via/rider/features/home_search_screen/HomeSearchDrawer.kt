package via.rider.features.home_search_screen

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import com.pelvevan.design_system.ViaDesignSystemTheme
import via.rider.features.home_search_screen.model.SearchFieldUiModel
import via.rider.features.home_search_screen.model.createDestinationFieldUiModel
import via.rider.features.home_search_screen.model.createOriginFieldUiModel
import via.rider.features.home_search_screen.ui.SpacingDefaults
import via.rider.features.home_search_screen.viewmodel.FocusedFieldViewModel
import via.rider.features.home_search_screen.viewmodel.InteractionsViewModel
import via.rider.model.AddressType
import warwick.uni.R

/**
 * The home search drawer: the pickup and drop-off fields, then the drawer content. Tapping a field
 * focuses it, which opens the search for that field.
 */
@Composable
fun HomeSearchDrawer() {
    val focusedFieldViewModel: FocusedFieldViewModel = hiltViewModel()
    val interactionsViewModel: InteractionsViewModel = hiltViewModel()
    val origin = createOriginFieldUiModel(focusedFieldViewModel, interactionsViewModel)
    val destination = createDestinationFieldUiModel(focusedFieldViewModel, interactionsViewModel)

    Column(modifier = Modifier.fillMaxWidth()) {
        AddressFieldRow(
            model = origin,
            hint = stringResource(R.string.home_search_pickup_hint),
            onClick = { focusedFieldViewModel.focusField(AddressType.PICKUP) },
        )
        AddressFieldRow(
            model = destination,
            hint = stringResource(R.string.home_search_dropoff_hint),
            onClick = { focusedFieldViewModel.focusField(AddressType.DROPOFF) },
        )
        HomeSearchDrawerComposables.contentLambda()
    }
}

/**
 * One address field: the address when there is one, else the hint; an out-of-zone or greyed-out
 * address is drawn in the secondary colour.
 */
@Composable
private fun AddressFieldRow(model: SearchFieldUiModel, hint: String, onClick: () -> Unit) {
    val text = model.textFieldValue.value.text
    val colors = ViaDesignSystemTheme.colors
    val color = when {
        text.isEmpty() -> colors.getLabelTertiary()
        !model.isInZone || model.showGreyedOutAddress == true -> colors.getLabelSecondary()
        else -> colors.getLabelPrimary()
    }
    Text(
        text = text.ifEmpty { hint },
        color = color,
        style = ViaDesignSystemTheme.labels.bodyLargeMedium(),
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = SpacingDefaults.getPadding(), vertical = SpacingDefaults.getPadding() / 2),
    )
}
