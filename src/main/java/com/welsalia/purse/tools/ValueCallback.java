package com.welsalia.purse.tools;

/**
 * Generic form of the result callbacks, taking one value of type T.
 */
public interface ValueCallback<T> {
    void onResult(T result);
}
