/*
 * Product types whose toString gives the lowercase name.
 */
package via.rider.features.flexity_reader.data.network.model

enum class ProductType {
  DEEP_LINK {
    override fun toString() = "deep_link"
  },
}
