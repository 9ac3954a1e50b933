/*
 * Declares a class with no properties, constructor arguments or methods.
 */
package via.rider.model

class EmptyModel
