/*
 * Loads a Lottie animation from an app asset, tints every layer with the theme's loading indicator
 * color, and loops it forever at a fixed 72 dp height.
 */
package via.rider.features.proposal.ui

import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.airbnb.lottie.compose.rememberLottieDynamicProperties
import com.airbnb.lottie.compose.rememberLottieDynamicProperty
import com.pelvevan.design_system.ViaDesignSystemTheme

/**
 * Endlessly looping loading animation, tinted with the design system color.
 */
@Composable
fun LoadingAnimation() {

    // The composition is parsed asynchronously, so composition.value stays null until the asset is
    // ready.
    val composition = rememberLottieComposition(
        LottieCompositionSpec.Asset("animations/proposals_loading_animation_lottie.json")
    )

    // The color is converted to an ARGB Int because LottieProperty.COLOR takes an Int color.
    val color = ViaDesignSystemTheme.instance.colors.loadingIndicator.toArgb()

    // The "**" key path matches every element of the composition, so all color properties get the
    // same tint.
    val dynamicProperties = rememberLottieDynamicProperties(
        rememberLottieDynamicProperty(
            property = LottieProperty.COLOR,
            value = color,
            keyPath = *arrayOf("**")
        )
    )

    LottieAnimation(
        composition = composition.value,
        modifier = Modifier.height(72.dp),
        iterations = LottieConstants.IterateForever,
        dynamicProperties = dynamicProperties
    )
}
