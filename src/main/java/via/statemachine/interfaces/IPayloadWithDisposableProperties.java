package via.statemachine.interfaces;

/**
 * A payload holding one-time properties, such as a dialog to show, which must not be carried over
 * to the next state. The state machine calls dispose before handing the payload on.
 */
public interface IPayloadWithDisposableProperties {
    void dispose();
}
