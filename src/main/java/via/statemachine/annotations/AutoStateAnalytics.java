package via.statemachine.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import via.statemachine.State;

/**
 * Marks a state analytics event class. The annotation processor registers it for each listed
 * state, so it is tracked whenever one of them is entered.
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface AutoStateAnalytics {
    Class<? extends State>[] states();
}
