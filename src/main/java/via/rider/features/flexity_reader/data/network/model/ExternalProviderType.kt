/*
 * Lists external ride providers, and toString gives each one's lowercase name.
 */
package via.rider.features.flexity_reader.data.network.model

enum class ExternalProviderType {
  WAYMO {
    override fun toString(): String = "waymo"
  },
  LYFT {
    override fun toString(): String = "lyft"
  },
  UBER {
    override fun toString(): String = "uber"
  },
}
