package com.pelvevan.design_system.mocks

/**
 * Created once when the file's properties are initialized. getInstance always returns this same
 * object.
 */
private val instance = MockDesignSystem()

fun getInstance(): MockDesignSystem {
    return instance
}
