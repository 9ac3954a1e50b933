package via.statemachine.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import via.statemachine.Event;

/**
 * Marks an event handler class. The annotation processor generates an IAuto interface for it that
 * dispatches the listed events to one handle method each.
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface AutoEventHandler {
    Class<? extends Event>[] events();
}
