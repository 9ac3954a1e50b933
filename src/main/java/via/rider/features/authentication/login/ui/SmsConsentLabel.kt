/*
 * Draws a centered SMS consent disclosure styled by the design system theme. The login gate comes
 * from the application's Hilt graph through LoginEntryPoint, since nothing is passed in as a
 * parameter.
 */
package via.rider.features.authentication.login.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.pelvevan.design_system.ViaDesignSystemTheme
import via.rider.features.authentication.login.domain.LoginEntryPoint
import warwick.uni.R

/**
 * SMS consent disclosure line.
 *
 * Renders nothing when the login gate is closed; in inspection mode the gate is skipped.
 */
@Composable
fun SmsConsentLabel() {
    val isPreview = LocalInspectionMode.current
    val context = LocalContext.current
    // Evaluated on every recomposition without remember, so the toggle and the remote reader
    // config are read again each time.
    val isLoginAllowed =
        if (isPreview) true else LoginEntryPoint.resolve(context).isLoginAllowed()
    // Returning early emits nothing, so neither the padding nor the text is laid out.
    if (!isLoginAllowed) return

    // The app name is passed as the format argument of the consent string.
    Text(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = ViaDesignSystemTheme.dimensions.paddingHorizontal,
                    vertical = ViaDesignSystemTheme.dimensions.paddingVertical,
                ),
        textAlign = TextAlign.Center,
        style = ViaDesignSystemTheme.typography.body,
        color = ViaDesignSystemTheme.colors.textSecondary,
        text = stringResource(R.string.loginPhoneSmsConsent, stringResource(R.string.app_name)),
    )
}
