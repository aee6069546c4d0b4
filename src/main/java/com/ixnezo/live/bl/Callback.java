package com.ixnezo.live.bl;

/**
 * This is similar to observable but makes distinction between error and success case
 *
 * @param <T> Object which is provided by the success case
 */
public interface Callback<T> {

    /**
     * Success, obviously
     */
    void success(T value);

    /**
     * Obviously failed
     */
    void fail();
}
