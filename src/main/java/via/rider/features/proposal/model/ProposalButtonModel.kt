/*
 * Describes a proposal button: its text, an optional drawable icon and an optional price. Value
 * equality covers all three fields.
 */
package via.rider.features.proposal.model

import androidx.annotation.DrawableRes

class ProposalButtonModel(
    private val text: String,
    @DrawableRes private val iconRes: Int? = null,
    private val price: String? = null,
) {
    fun getText(): String = text

    fun getIconRes(): Int? = iconRes

    /**
     * A null or empty price leaves the text unchanged. For example, text "Book" with price "$5"
     * gives the label "Book | $5".
     */
    fun getLabel(): String = if (price.isNullOrEmpty()) text else "$text | $price"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProposalButtonModel) return false

        if (text != other.text) return false
        if (iconRes != other.iconRes) return false
        if (price != other.price) return false

        return true
    }

    override fun hashCode(): Int {
        var result = text.hashCode()
        // A null icon or price hashes as 0, which stays consistent with equals, where two nulls
        // count as equal.
        result = 31 * result + (iconRes?.hashCode() ?: 0)
        result = 31 * result + (price?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = "ProposalButtonModel(text=$text, iconRes=$iconRes, price=$price)"
}
