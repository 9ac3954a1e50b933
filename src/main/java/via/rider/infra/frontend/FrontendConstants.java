/*
 * Declares no members and, being final, cannot be subclassed.
 */
package via.rider.infra.frontend;

public final class FrontendConstants {

}
