package com.pelvevan.design_system.mocks

import com.pelvevan.design_system.Dimensions

/**
 * Every override returns the Dimensions default unchanged, so mock sizes always equal the
 * interface defaults. To make one size differ, change only its method.
 */
internal class MockDimensions : Dimensions {

    override fun dp0(): Float {
        return super.dp0()
    }

    override fun dp1(): Float {
        return super.dp1()
    }

    override fun dp2(): Float {
        return super.dp2()
    }

    override fun dp4(): Float {
        return super.dp4()
    }

    override fun dp6(): Float {
        return super.dp6()
    }

    override fun dp8(): Float {
        return super.dp8()
    }

    override fun dp10(): Float {
        return super.dp10()
    }

    override fun dp12(): Float {
        return super.dp12()
    }

    override fun dp16(): Float {
        return super.dp16()
    }

    override fun dp20(): Float {
        return super.dp20()
    }

    override fun dp24(): Float {
        return super.dp24()
    }

    override fun dp26(): Float {
        return super.dp26()
    }

    override fun dp32(): Float {
        return super.dp32()
    }

    override fun dp40(): Float {
        return super.dp40()
    }

    override fun dp48(): Float {
        return super.dp48()
    }

    override fun dp64(): Float {
        return super.dp64()
    }
}
