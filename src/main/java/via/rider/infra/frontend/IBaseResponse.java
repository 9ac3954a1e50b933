package via.rider.infra.frontend;

/**
 * Marks a response body that BaseRequest hands to its ResponseListener.
 */
public interface IBaseResponse {
}
