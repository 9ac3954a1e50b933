/*
 * Wraps an agreement for display with a mutable checked state and checkbox colour, which start
 * unchecked and black.
 */
package via.rider.frontend.entity.rider.configurations

import android.graphics.Color
import androidx.annotation.ColorInt

data class AgreementDetailsUiData(
        val agreementDetails: AgreementDetails?,
        var isChecked: Boolean = false,
        @ColorInt var checkboxColor: Int = Color.BLACK
)
