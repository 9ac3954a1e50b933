/*
 * Supplies the spacing sizes for the mock design system by deferring each size to the default
 * defined on the Dimensions interface.
 */
package com.pelvevan.design_system.mocks

import androidx.compose.ui.unit.Dp
import com.pelvevan.design_system.Dimensions

/**
 * Every override returns super's value unchanged, so these sizes always equal the interface
 * defaults and follow any change to them. Internal limits construction to this module.
 */
internal class MockDimensions : Dimensions {

    override fun dp0(): Dp {
        return super.dp0()
    }

    override fun dp1(): Dp {
        return super.dp1()
    }

    override fun dp2(): Dp {
        return super.dp2()
    }

    override fun dp4(): Dp {
        return super.dp4()
    }

    override fun dp6(): Dp {
        return super.dp6()
    }

    override fun dp8(): Dp {
        return super.dp8()
    }

    override fun dp10(): Dp {
        return super.dp10()
    }

    override fun dp12(): Dp {
        return super.dp12()
    }

    override fun dp16(): Dp {
        return super.dp16()
    }

    override fun dp20(): Dp {
        return super.dp20()
    }

    override fun dp24(): Dp {
        return super.dp24()
    }

    override fun dp26(): Dp {
        return super.dp26()
    }

    override fun dp32(): Dp {
        return super.dp32()
    }

    override fun dp40(): Dp {
        return super.dp40()
    }

    override fun dp48(): Dp {
        return super.dp48()
    }

    override fun dp64(): Dp {
        return super.dp64()
    }
}
