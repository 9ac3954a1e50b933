/*
 * Shows a success confirmation styled as a toast: a rounded, themed strip holding a check icon and
 * a localized message, followed by a blank gap below it. All sizes and colors except the 48dp
 * strip height and 20dp icon come from ViaDesignSystemTheme, so theme changes reflow the whole
 * view.
 */
package via.rider.features.edit_ride_in_wfr.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.pelvevan.design_system.ViaDesignSystemTheme
import warwick.uni.R

/**
 * The caller's modifier is applied only to the outer Column; the inner Row starts from a fresh
 * Modifier, so caller modifiers never reach the toast strip itself.
 */
@Composable
fun EditRideSuccessView(
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Padding comes before background in the chain, so the colored strip is inset by
        // contentPadding on both sides rather than filling the full width. Its corner radius
        // reuses the itemSpacing dimension.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp)
                .padding(horizontal = ViaDesignSystemTheme.dimensions.contentPadding, vertical = 0.dp)
                .background(
                    ViaDesignSystemTheme.colors.toastBackground,
                    RoundedCornerShape(ViaDesignSystemTheme.dimensions.itemSpacing)
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // This spacer indents the icon inside the colored strip, because the Row's padding
            // sits outside the background.
            Spacer(modifier = Modifier.size(ViaDesignSystemTheme.dimensions.contentPadding))
            Icon(
                imageVector = Icons.Default.CheckCircle,
                contentDescription = "",
                modifier = Modifier.size(20.dp),
                tint = ViaDesignSystemTheme.colors.toastIcon
            )
            Spacer(modifier = Modifier.size(ViaDesignSystemTheme.dimensions.itemSpacing))
            Text(
                text = stringResource(R.string.acceptedRideSuccessChangePassengersCountToastMessage),
                style = ViaDesignSystemTheme.labels.messageStyle
                    .copy(color = ViaDesignSystemTheme.colors.toastText)
            )
        }
        
        // Only the height is set here, so this spacer adds sectionSpacing of empty space below the
        // toast within the Column.
        Spacer(
            modifier = Modifier
                .height(ViaDesignSystemTheme.dimensions.sectionSpacing)
                .background(Color.Transparent)
        )
    }
}
