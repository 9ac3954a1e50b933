/*
 * Accepts any string with at least one character, so whitespace-only strings also pass.
 */
package via.rider.common.validators

object StringValidator {

    fun isValid(type: String): Boolean = type.isNotEmpty()
}
