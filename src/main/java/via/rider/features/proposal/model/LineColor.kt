/*
 * Holds an immutable pair of Compose colors, one for a line and one for content drawn on it. Value
 * equality means two instances holding the same colors compare and hash alike.
 */
package via.rider.features.proposal.model

import androidx.compose.ui.graphics.Color

public class LineColor(lineColor: Color, contentColor: Color) {
    private val lineColor: Color
    private val contentColor: Color

    init {
        this.lineColor = lineColor
        this.contentColor = contentColor
    }

    public fun getContentColor(): Color {
        return contentColor
    }

    public fun getLineColor(): Color {
        return lineColor
    }

    /**
     * Two instances are equal only when both the line color and the content color match.
     */
    public override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is LineColor) {
            return false
        }
        if (this.lineColor != other.lineColor) {
            return false
        }
        if (this.contentColor != other.contentColor) {
            return false
        }

        return true
    }

    public override fun hashCode(): Int {
        var result = lineColor.hashCode()
        // Uses the usual 31-multiplier combination over the same two fields that equals compares,
        // so equal instances always share a hash.
        result = 31 * result + contentColor.hashCode()

        return result
    }

    public override fun toString(): String {
        return "LineColor(" +
            "lineColor=" + lineColor + ", " +
            "contentColor=" + contentColor +
            ")"
    }
}
