/*
 * Provides the mock elevations, with each override returning the Elevations interface default
 * unchanged.
 */
package com.pelvevan.design_system.mocks

import androidx.compose.ui.unit.Dp
import com.pelvevan.design_system.Elevations

class MockShapes : Elevations {

    override fun elevation1(): Dp {
        return super.elevation1()
    }

    override fun elevation4(): Dp {
        return super.elevation4()
    }

    override fun elevation8(): Dp {
        return super.elevation8()
    }

    override fun noElevation(): Dp {
        return super.noElevation()
    }

}
