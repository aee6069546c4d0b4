/*
 * Runtime-retained javax.inject scope annotation for marking bindings held by a scoped component.
 */
package com.ixnezo.ioc.scope;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface ApplicationScope {
}
