/*
 * Reacts to a sub-service flow type when the map screen opens. A manual-selection type shows the
 * selector right away. Any type other than None starts two coroutines in the given scope that call
 * the label-preview callback: once on the first pickup/dropoff init event, and again each time the
 * loader becomes gone. Both coroutines live as long as the scope, so the callback can run several
 * times.
 */
package via.rider.features.subservices.usecase

import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch
import via.rider.features.splash.usecase.SubServiceFlowType
import via.rider.statemachine.TripStateMachine
import via.rider.statemachine.events.idle.PickupDropoffBottomStateInitEvent

class HandleSubServiceFlowTypeOnMapActivityUseCase(
    private val stateMachine: TripStateMachine
) {
    private fun observeDrawer(
        lifecycleScope: CoroutineScope,
        onPreviewSelectedSubServiceLabel: () -> Unit
    ) {
        lifecycleScope.launch {
            stateMachine.getEventFlow()
                .filter { event -> event is PickupDropoffBottomStateInitEvent }
                .take(1)
                .collect {
                    onPreviewSelectedSubServiceLabel.invoke()
                }
        }

    }

    private fun observeLoaderVisibility(
        lifecycleScope: CoroutineScope,
        loaderVisibilityFlow: Flow<Int>,
        onPreviewSelectedSubServiceLabel: () -> Unit
    ) {
        lifecycleScope.launch {
            loaderVisibilityFlow
                .distinctUntilChanged()
                .collect { visibility ->
                    if (visibility == View.GONE) {
                        onPreviewSelectedSubServiceLabel.invoke()
                    }
                }
        }
    }

    fun handleSubServiceFlowType(
        subServiceFlowType: SubServiceFlowType?,
        lifecycleScope: CoroutineScope,
        loaderVisibilityFlow: Flow<Int>,
        onPreviewSelectedSubServiceLabel: () -> Unit,
        onShowSubServiceSelector: () -> Unit
    ) {
        if (subServiceFlowType == SubServiceFlowType.SubserviceManualSelection) {
            onShowSubServiceSelector.invoke()
        }

        // A null type is not None, so it also starts both observers.
        if (subServiceFlowType != SubServiceFlowType.None) {
            observeDrawer(lifecycleScope, onPreviewSelectedSubServiceLabel)
            observeLoaderVisibility(
                lifecycleScope,
                loaderVisibilityFlow,
                onPreviewSelectedSubServiceLabel
            )
        }
    }
}
