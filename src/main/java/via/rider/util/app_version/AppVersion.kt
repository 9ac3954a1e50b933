package via.rider.util.app_version

/**
 * A "major.minor.patch" app version, ordered part by part, so 5.10.0 is above 5.9.3.
 */
data class AppVersion(val major: Int, val minor: Int, val patch: Int) : Comparable<AppVersion> {

    override fun compareTo(other: AppVersion): Int =
        compareValuesBy(this, other, { it.major }, { it.minor }, { it.patch })

    override fun toString(): String = "$major.$minor.$patch"

    companion object {
        /**
         * Reads "5", "5.2" or "5.2.1" (missing parts are 0). Anything after a "+", "-" or space,
         * such as the build number in "5.2.1+1234", is ignored. Null, blank or non-numeric text
         * gives null.
         */
        @JvmStatic
        fun parse(version: String?): AppVersion? {
            val core = version?.trim()?.split('+', '-', ' ')?.firstOrNull()
            if (core.isNullOrEmpty()) return null
            val parts = core.split('.')
            if (parts.size > 3) return null
            val numbers = parts.map { it.toIntOrNull() ?: return null }
            return AppVersion(numbers[0], numbers.getOrElse(1) { 0 }, numbers.getOrElse(2) { 0 })
        }
    }
}
