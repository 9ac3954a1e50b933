package via.rider.infra.frontend;

/**
 * Marks a request body sent by a BaseRequest.
 */
public interface IBaseReq {
}
