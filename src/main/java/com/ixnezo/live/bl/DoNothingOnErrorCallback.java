package com.ixnezo.live.bl;

import com.annimon.stream.function.Consumer;

/**
 *
 * Implements the  success and with an empty error case
 *
 * @param <T> type of the success value
 */
public class DoNothingOnErrorCallback<T> implements Callback<T> {

    private Consumer<T> successCallback;


    /**
     * Null is rejected here so success() can always call the consumer.
     */
    public DoNothingOnErrorCallback(Consumer<T> successCallback) {
        if(successCallback == null){
            throw new IllegalArgumentException("successCallback must not be null!");
        }
        this.successCallback = successCallback;
    }

    @Override
    public void success(T value) {
        successCallback.accept(value);
    }

    /**
     * The failure carries no value, so there is nothing to pass on.
     */
    @Override
    public void fail() {
        /*
         * Errors are ignored.
         */
    }
}
