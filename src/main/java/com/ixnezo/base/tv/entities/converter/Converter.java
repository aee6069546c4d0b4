/*
 * Two-way conversion contract between types A and B, one method per direction.
 */
package com.ixnezo.base.tv.entities.converter;

public interface Converter<A, B>{

	B convertAToB(A input);

	A convertBToA(B input);
	
}
