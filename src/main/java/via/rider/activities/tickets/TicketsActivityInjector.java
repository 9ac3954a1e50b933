package via.rider.activities.tickets;

/**
 * Activity-component slot of the Tickets screen. Its activity gets no members injected through the
 * activity component, so the slot declares no injection method.
 */
public interface TicketsActivityInjector {
}
