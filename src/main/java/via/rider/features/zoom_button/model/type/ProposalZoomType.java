/*
 * Names three proposal zoom cases: pickup, origin with pickup, and origin with destination.
 */
package via.rider.features.zoom_button.model.type;

import java.io.Serializable;

public enum ProposalZoomType implements Serializable {
    PICKUP,
    ORIGIN_PICKUP,
    ORIGIN_DESTINATION
}
