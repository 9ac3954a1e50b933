package com.pelvevan.design_system.mocks

import com.pelvevan.design_system.DesignSystemConfig

object MockDesignSystemHolder {
/**
 * Created once when the holder is initialized. getInstance always returns this same
 * object.
 */
private val instance = MockDesignSystem()

fun getInstance(): MockDesignSystem {
    return instance
}

/** The mock design system as the config that previews install. */
fun config(): DesignSystemConfig = instance
}
