package com.ixnezo.live.impl;

/**
 * Unchecked exception whose four constructors pass an optional message and cause straight to
 * RuntimeException, so callers need not declare it.
 */
public class CameraOpenException extends java.lang.RuntimeException {
	public CameraOpenException() {
		super();
	}
	
	public CameraOpenException(String detailMessage) {
		super(detailMessage);
	}
	
	public CameraOpenException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}
	
	public CameraOpenException(Throwable throwable) {
		super(throwable);
	}
}
