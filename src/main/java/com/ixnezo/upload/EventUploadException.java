/*
 * Unchecked exception for event-upload failures, offering the four standard RuntimeException
 * constructor forms for message and cause.
 */
package com.ixnezo.upload;

public class EventUploadException extends RuntimeException {
    public EventUploadException() {
        super();
    }

    public EventUploadException(String message) {
        super(message);
    }

    public EventUploadException(String message, Throwable cause) {
        super(message, cause);
    }

    public EventUploadException(Throwable cause) {
        super(cause);
    }
}
