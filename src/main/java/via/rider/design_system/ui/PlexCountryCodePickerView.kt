package via.rider.design_system.ui

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import com.pelvevan.design_system.ViaTheme
import com.pelvevan.design_system.atom.CountryCodeItem
import com.pelvevan.design_system.DesignSystem
import com.pelvevan.design_system.mocks.MockDesignSystemHolder
import kotlinx.coroutines.flow.MutableStateFlow
import via.rider.configurations.Country
import via.rider.infra.logging.ViaLogger
import via.rider.util.CountryUtils
import warwick.uni.R
import java.util.Locale

/**
 * View that displays the country code picker (flag, country code). When tapped, notifies
 * the listener so the parent can let the user pick a country and pass the selected [Country]
 * back via [selectedCountry].
 */
class PlexCountryCodePickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AbstractComposeView(context, attrs, defStyleAttr) {

    companion object {
        private val logger = ViaLogger.getLogger(PlexCountryCodePickerView::class.java)
    }

    /**
     * The initializer writes the backing field directly and skips the setter, so the flow below is
     * not touched before it exists. This must stay above the flow declaration, which reads it.
     */
    var selectedCountry: Country = resolveInitialCountry(context)
        set(value) {
            // Compose does not observe this plain property, so each assignment is pushed into the
            // flow to trigger recomposition. Setting a value equal to the current one emits
            // nothing.
            selectedCountryFlow.value = value
            field = value
        }

    /**
     * Seeded from the already-resolved country, so the first composition shows it without waiting
     * for a setter call.
     */
    private val selectedCountryFlow = MutableStateFlow(selectedCountry)

    var onCountryCodeClicked: OnCountryCodeClickListener? = null

    /**
     * Returns a placeholder country (US) used in edit mode or when the lookup fails.
     */
    private fun defaultCountry(): Country {
        return Country(
            "United States",
            "USA",
            "+1",
            R.drawable.ic_country_usa
        )
    }

    /**
     * Resolves the initial country from the US ISO3 country code.
     * In edit mode (design-time / Compose tooling) uses a fixed default.
     */
    private fun resolveInitialCountry(context: Context): Country {
        if (isInEditMode) {
            return defaultCountry()
        }
        // Any exception from the lookup is caught, so construction never fails on it and US is
        // shown instead.
        return runCatching {
            CountryUtils.getCountryByIso3(context, Locale.US.getISO3Country())
        }.getOrElse { throwable ->
            logger.warning("Failed to resolve initial country; falling back to US", throwable)
            defaultCountry()
        }
    }

    @SuppressLint("ResourceType")
    @Composable
    override fun Content() {
        // Dispose the composition when the view is detached from the window
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)

        // During edit mode (design-time / Compose tooling), use a mock design system; null at runtime.
        val designSystem: DesignSystem? = if (isInEditMode) {
            MockDesignSystemHolder.getInstance()
        } else {
            null
        }

        ViaTheme(designSystem) {
            val selectedCountry by selectedCountryFlow.collectAsState()
            val country = selectedCountry
            CountryCodeItem(
                phoneCode = country.phoneCode,
                flagResId = country.flagResId,
                countryName = country.name,
                onCountryCodeClick = { notifyCountryCodeClicked() },
                stringResource(R.string.talkback_tap_to_select_country_code)
            )
        }
    }

    private fun notifyCountryCodeClicked() {
        // With no listener set, taps are silently ignored.
        onCountryCodeClicked?.onCountryCodeClick()
    }
}
