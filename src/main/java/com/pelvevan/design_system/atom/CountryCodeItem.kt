/*
 * Draws a tappable country code row, flag then phone code, styled from ViaDesignSystemTheme. The
 * row is a single accessibility node: clearAndSetSemantics drops the children's semantics and
 * gives the row one button label.
 */
package com.pelvevan.design_system.atom

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.Role
import com.pelvevan.design_system.ViaDesignSystemTheme

/**
 * The country code field: the country's flag and its phone code. A tap calls [onCountryCodeClick].
 * Accessibility reads the country name followed by [contentDescription].
 */
@Composable
fun CountryCodeItem(
    phoneCode: String,
    @DrawableRes flagResId: Int,
    countryName: String,
    onCountryCodeClick: () -> Unit,
    contentDescription: String?,
    modifier: Modifier = Modifier,
) {
    val dimensions = ViaDesignSystemTheme.dimensions
    // clickable sits before padding, so taps land on the padded area too, not only on the flag and
    // text.
    Row(
        modifier = modifier
            .clickable(onClick = onCountryCodeClick)
            .padding(horizontal = dimensions.dp12(), vertical = dimensions.dp8())
            .clearAndSetSemantics {
                // Nulls are skipped and the rest are joined with commas: Spain, +34 and Change
                // give Spain, +34, Change; with no description the label is Spain, +34.
                this.contentDescription = listOfNotNull(countryName, phoneCode, contentDescription).joinToString(", ")
                role = Role.Button
            },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // No description of its own, since the row's label already names the country.
        Image(
            painter = painterResource(flagResId),
            contentDescription = null,
            modifier = Modifier.size(dimensions.dp24()),
        )
        Spacer(modifier = Modifier.width(dimensions.dp8()))
        Text(
            text = phoneCode,
            style = ViaDesignSystemTheme.labels.bodyLargeMedium(),
            color = ViaDesignSystemTheme.colors.getLabelPrimary(),
        )
    }
}
