package com.ixnezo.base;

/**
 * Determines a true or false value for a given input.
 *
 * @param <T> The type of data accepted by this Predicate.
 */
public interface Predicate<T> {
	/**
	 * Returns the result of applying this predicate to {@code input}.
	 */
	boolean apply(T input);
}
