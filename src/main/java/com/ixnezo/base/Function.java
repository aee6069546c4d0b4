package com.ixnezo.base;

/**
 * Transforms an input value into an output value.
 *
 * @param <F> the function input type
 * @param <T> the function output type
 * @see Predicate
 */
public interface Function<F, T> {
	/**
	 * Returns the result of applying this function to {@code input}.
	 */
	T apply(F input);
}
