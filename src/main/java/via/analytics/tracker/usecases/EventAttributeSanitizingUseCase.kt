/*
 * Rewrites an attribute map before it is sent: keys marked for nullifying get the string "null",
 * keys with a hashing rule get a lowercase hex SHA-256 of a normalized value, and all other
 * entries pass through unchanged. Keys are never renamed or dropped.
 */
package via.analytics.tracker.usecases

import java.security.MessageDigest
import java.util.Locale

class EventAttributeSanitizingUseCase(
    private val attributeToHashingRule: Map<String, HashingRule>,
    private val attributeKeysToNullify: Set<String>
) {
    enum class HashingRule {
        Text,
        Number
    }

    operator fun invoke(parameters: Map<String, Any>): Map<String, Any> {
        return parameters.mapValues { (key, value) ->
            when {
                // This check comes first, so a key listed in both places becomes "null", not a
                // hash.
                key in attributeKeysToNullify -> {
                    "null"
                }
                attributeToHashingRule[key] != null -> {
                    when (attributeToHashingRule[key]) {
                        HashingRule.Text -> sha256Hex(value.toString().trim().lowercase(Locale.US))
                        // Only digits are kept, so "+1 (555) 010" hashes "1555010".
                        HashingRule.Number -> sha256Hex(value.toString().filter(Char::isDigit))
                        else -> value
                    }
                }
                else -> {
                    value
                }
            }
        }
    }

    companion object {
        private fun sha256Hex(input: String): String {
            val digest = MessageDigest.getInstance("SHA-256")
            val hash = digest.digest(input.toByteArray(Charsets.UTF_8))
            return hash.joinToString("") { "%02x".format(it) }
        }
    }
}
