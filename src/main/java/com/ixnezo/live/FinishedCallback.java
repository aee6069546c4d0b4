/*
 * Callback that reports completion with a status code (error, success, info or warning) and a
 * message.
 */
package com.ixnezo.live;

public interface FinishedCallback {
    public enum FinishedCode {
        ERROR, SUCCESS, INFO, WARNING
    }

    void finished(FinishedCode code, String msg);
}
