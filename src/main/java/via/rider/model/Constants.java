/*
 * Declares an empty final class in the model package with no members.
 */
package via.rider.model;

public final class Constants {}
