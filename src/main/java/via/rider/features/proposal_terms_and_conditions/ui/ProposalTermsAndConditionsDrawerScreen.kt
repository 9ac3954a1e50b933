/*
 * Draws the terms step as one padded, full-width column inside MeasureHeightBeforeRender, which
 * receives the drawer's height callback, while the column reports its layout coordinates to the
 * drawer host. The screen keeps no state of its own. Each tap is passed to a constructor lambda or
 * to the platform URI handler, so what happens after accepting or going back is decided by whoever
 * built the screen.
 */
package via.rider.features.proposal_terms_and_conditions.ui

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import via.rider.features.common.drawer.DrawerScreen
import via.rider.features.proposal_terms_and_conditions.model.ProposalTermsAndConditionsModel
import warwick.uni.R

/**
 * Drawer step of a proposal whose provider asks the rider to accept its terms before booking:
 * the provider's name, links to its terms and privacy policy (each only when it has a URL), an
 * accept button and a back button.
 */
class ProposalTermsAndConditionsDrawerScreen(
    private val proposalTermsAndConditionsModel: ProposalTermsAndConditionsModel,
    private val onTermsAndConditionsAccepted: () -> Unit,
    private val onBack: () -> Unit,
) : DrawerScreen.Regular() {

    @Composable
    override fun content(
        onHeightCallback: (Int) -> Unit,
        onCoordinatesChanged: (LayoutCoordinates) -> Unit,
        interactionSource: MutableInteractionSource
    ) {
        // The handler is read here, in composition, because a CompositionLocal cannot be read
        // inside an onClick lambda. The link lambdas capture it instead.
        val uriHandler = LocalUriHandler.current
        MeasureHeightBeforeRender(onHeightCallback) {
            // onGloballyPositioned comes after padding, so the coordinates it reports are those of
            // the content inside the 16dp padding.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp)
                    .onGloballyPositioned(onCoordinatesChanged)
            ) {
                // The provider title is the format argument. termsOf falls back to an empty string
                // when the provider type is unknown, so the heading then shows the format text
                // with an empty name.
                Text(
                    text = stringResource(
                        R.string.proposal_terms_title,
                        proposalTermsAndConditionsModel.providerTitle
                    )
                )
                ComposableSingletonsDrawerScreen.spacerLambda()
                // A null URL composes no button at all, so no empty gap is left where the link
                // would be.
                proposalTermsAndConditionsModel.termsAndConditionsUrl?.let { url ->
                    TextButton(onClick = { uriHandler.openUri(url) }) {
                        Text(text = stringResource(R.string.proposal_terms_link))
                    }
                }
                // termsOf always sets privacyPolicyUrl to null, so models from that use case never
                // show this link.
                proposalTermsAndConditionsModel.privacyPolicyUrl?.let { url ->
                    TextButton(onClick = { uriHandler.openUri(url) }) {
                        Text(text = stringResource(R.string.proposal_privacy_link))
                    }
                }
                ComposableSingletonsDrawerScreen.spacerLambda()
                // The accept lambda is passed as is. The screen neither closes itself nor records
                // that the terms were accepted.
                Button(
                    modifier = Modifier.fillMaxWidth(),
                    onClick = onTermsAndConditionsAccepted
                ) {
                    Text(text = stringResource(R.string.proposal_terms_accept))
                }
                TextButton(
                    modifier = Modifier.fillMaxWidth(),
                    onClick = onBack
                ) {
                    Text(text = stringResource(R.string.proposal_terms_back))
                }
            }
        }
    }
}
