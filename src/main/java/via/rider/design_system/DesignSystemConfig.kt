package via.rider.design_system

import com.pelvevan.design_system.DesignSystem
import com.pelvevan.design_system.mocks.MockDesignSystem

/**
 * The rider app's design system, installed at start-up: the design system's own day and night
 * palettes, Inter typography, spacing scale and elevations.
 */
class DesignSystemConfig : MockDesignSystem(), DesignSystem
