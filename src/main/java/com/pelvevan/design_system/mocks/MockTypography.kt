/*
 * Supplies the mock typography's font family. By default it fetches the Inter family once at
 * construction and returns that same family on every call.
 */
package com.pelvevan.design_system.mocks

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import com.pelvevan.design_system.FontProvider
import com.pelvevan.design_system.Typography

class MockTypography(
    private val inter: FontFamily = FontProvider.getInterFontFamily(),
) : Typography
{
    override fun getFontFamily(): FontFamily {
        return inter
    }

}
