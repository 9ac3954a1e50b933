package via.smvvm;

/**
 * Marks states, such as dialog states, that should not refresh data binding or run transition
 * handlers when entered.
 */
public interface StateWithoutDatabinding {
}
