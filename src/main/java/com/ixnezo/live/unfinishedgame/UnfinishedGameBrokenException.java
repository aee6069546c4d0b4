/*
 * An unchecked exception, so it can pass through the service interface and stream lambdas without
 * being declared. FileUnfinishedGameService throws it, wrapping the original failure.
 */
package com.ixnezo.live.unfinishedgame;

public class UnfinishedGameBrokenException extends RuntimeException {
    public UnfinishedGameBrokenException() {
    }

    public UnfinishedGameBrokenException(String detailMessage) {
        super(detailMessage);
    }

    public UnfinishedGameBrokenException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    /**
     * Keeps the underlying cause for logging and inspection.
     */
    public UnfinishedGameBrokenException(Throwable throwable) {
        super(throwable);
    }
}
