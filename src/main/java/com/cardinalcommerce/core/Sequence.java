/*
 * Interface that extends the raw Iterable and adds no members.
 */
package com.cardinalcommerce.core;

public interface Sequence extends Iterable {
}
