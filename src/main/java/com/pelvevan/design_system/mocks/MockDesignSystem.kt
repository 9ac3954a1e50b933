package com.pelvevan.design_system.mocks

import android.content.Context
import com.pelvevan.design_system.ViaColorsProvider as ColorsProvider
import com.pelvevan.design_system.DesignSystem
import com.pelvevan.design_system.Dimensions
import com.pelvevan.design_system.Elevations
import com.pelvevan.design_system.Typography

/**
 * A mock implementation of the Design System.
 *
 * This class provides static mock data for:
 * - **Colors**: Uses the palettes from `getLightColors` and `getDarkColors`.
 * - **Typography**: Uses `MockTypography`.
 * - **Dimensions**: Uses `MockDimensions`.
 * - **Elevations**: Uses `MockShapes`.
 *
 * @see MockTypography
 * @see MockDimensions
 * @see DesignSystem
 */
open class MockDesignSystem : DesignSystem {

    /**
     * Delegates to the DesignSystem default.
     */
    override fun getColorScheme(context: Context) = super.getColorScheme(context)

    /**
     * Builds a new ColorsProvider on each call, but it wraps the shared palette instances.
     */
    override fun getTheme(): ColorsProvider {
        return ColorsProvider(getLightColors(), getDarkColors())
    }

    /**
     * Each call creates a new MockTypography, which resolves the Inter family through FontProvider
     * when it is constructed.
     */
    override fun getTypography(): Typography {
        return MockTypography()
    }

    override fun getDimensions(): Dimensions = MockDimensions()

    /**
     * The shapes slot is typed Elevations, so MockShapes supplies elevation values.
     */
    override fun getShapes(): Elevations = MockShapes()
}
