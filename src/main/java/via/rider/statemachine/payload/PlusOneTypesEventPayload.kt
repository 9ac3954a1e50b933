/*
 * Holds a passenger count and an item count, which defaults to 0 but may be null.
 */
package via.rider.statemachine.payload

data class PlusOneTypesEventPayload(
    val passengersCount: Int,
    val itemsCount: Int? = 0
)
