/*
 * Runtime-retained javax.inject scope annotation; VersionChangeModule applies it to its manager.
 */
package com.ixnezo.ioc.scope;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface ActivityScope {
}
