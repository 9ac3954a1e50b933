package com.pelvevan.design_system.mocks

import com.pelvevan.design_system.Elevations

/**
 * Each elevation returns the Elevations default unchanged.
 */
class MockShapes : Elevations {

    override fun elevation1(): Float {
        return super.elevation1()
    }

    override fun elevation4(): Float {
        return super.elevation4()
    }

    override fun elevation8(): Float {
        return super.elevation8()
    }

    override fun noElevation(): Float {
        return super.noElevation()
    }

}
