package via.rider.frontend.entity.clientinfo;

/**
 * The kind of client that sends a request.
 */
public enum ClientType {
    RIDER
}
