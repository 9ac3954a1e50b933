/*
 * Single-method starter for in-app messages; as a fun interface, a lambda can implement it.
 */
package via.rider.features.user_engagement.in_app_messages.domain

fun interface InAppMessageStarter {
    operator fun invoke()
}
