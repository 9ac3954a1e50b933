/*
 * Lays out the snack bar's content as one vertically centred row: a filled check-circle icon, a 12
 * dp gap, then the text of a string resource. The row has 16 dp padding at the sides and 12 dp
 * above and below.
 */
package via.rider.activities.tickets

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

/**
 * Body of the snack bar shown after tickets were bought: a check mark and the given message.
 */
@Composable
internal fun PurchasedSnackBarContent(@StringRes messageResId: Int) {
    Row(
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null content description marks the icon as decorative, so accessibility services do
        // not announce it apart from the message.
        Icon(imageVector = Icons.Filled.CheckCircle, contentDescription = null)
        Spacer(modifier = Modifier.width(12.dp))
        Text(text = stringResource(messageResId))
    }
}
