/*
 * Receives a request's outcome through onSuccess, onResult, or onError with an exception and error
 * code.
 */
package com.welsalia.purse.service;

public interface RequestCallback {
	void onSuccess(Object t);
	void onResult(Object t);
	void onError(Exception ex, String errCode);
}
