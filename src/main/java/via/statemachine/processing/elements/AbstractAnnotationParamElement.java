package via.statemachine.processing.elements;

/**
 * Base of the values read from an annotation's parameters, such as the classes it lists.
 */
public abstract class AbstractAnnotationParamElement {
}
