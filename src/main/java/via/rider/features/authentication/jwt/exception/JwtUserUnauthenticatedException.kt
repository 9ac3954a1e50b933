/*
 * Exception with no message or cause; callers can tell it apart only by its type.
 */
package via.rider.features.authentication.jwt.exception

class JwtUserUnauthenticatedException: Exception()
