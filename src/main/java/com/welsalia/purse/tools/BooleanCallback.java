package com.welsalia.purse.tools;

/**
 * Single-method callback carrying a yes/no outcome, as reported by the dialog click listeners.
 */
public interface BooleanCallback {

    void onResult(boolean result);
}
