package via.rider.frontend.entity.clientinfo;

/**
 * The operating system of the client that sends a request.
 */
public enum ClientOs {
    ANDROID
}
