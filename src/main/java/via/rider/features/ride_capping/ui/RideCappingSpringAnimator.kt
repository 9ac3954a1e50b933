/*
 * Builds spring animations for ride-capping views with preset damping and stiffness pairs. Both
 * public builders go through one private builder that sets the final position, damping and
 * stiffness. The returned animation is not started, so callers must start it.
 */
package via.rider.features.ride_capping.ui

import android.view.View
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.DynamicAnimation.ViewProperty
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce
import kotlin.math.sqrt

internal object RideCappingSpringAnimator {

    /**
     * Exposes the default ratio, about 0.237, calculated as 15 / (2 × 31.62).
     */
    val defaultDampingRatio: Float
        get() = DEFAULT_DAMPING_RATIO

    // Damping ratios as damping / (2 * sqrt(stiffness)) for a unit mass
    private val DEFAULT_DAMPING_RATIO = 15.0f / (2 * sqrt(1000.0f))
    /**
     * This gives about 0.75, calculated as 20 / (2 × 13.33).
     */
    private val STIFF_DAMPING_RATIO = 20.0f / (2 * sqrt(177.8f))
    /**
     * This gives about 0.559, calculated as 10 / (2 × 8.94).
     */
    private val SLOW_DAMPING_RATIO = 10.0f / (2 * sqrt(80.0f))

    /**
     * The final position is 0, so the property springs back to zero. For the default translationY,
     * that is the view's laid-out position.
     */
    fun createSpring(
        view: View,
        animatingProperty: ViewProperty = DynamicAnimation.TRANSLATION_Y,
        dampingRatio: Float = SLOW_DAMPING_RATIO,
        stiffness: Float = 80.0f,
    ): SpringAnimation {
        return createSpringAnimation(
            view = view,
            delta = 0f,
            dampingRatio = dampingRatio,
            stiffness = stiffness,
            animatingProperty = animatingProperty
        )
    }

    /**
     * Springs toward the given delta using the stiff preset.
     */
    fun createStiffSpring(
        view: View,
        delta: Float,
        animatingProperty: ViewProperty = DynamicAnimation.TRANSLATION_Y,
    ): SpringAnimation = createSpringAnimation(
        view = view,
        delta = delta,
        dampingRatio = STIFF_DAMPING_RATIO,
        stiffness = 177.8f,
        animatingProperty = animatingProperty
    )

    /**
     * The SpringForce constructor argument is the final position the spring settles at.
     */
    private fun createSpringAnimation(
        view: View,
        delta: Float,
        dampingRatio: Float,
        stiffness: Float,
        animatingProperty: ViewProperty,
    ): SpringAnimation = SpringAnimation(
        view,
        animatingProperty
    ).setSpring(
        SpringForce(delta)
            .setDampingRatio(dampingRatio)
            .setStiffness(stiffness)
    )
}
