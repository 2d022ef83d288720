/*
 * Runnable that ResponseHandler queues on the UI thread to pass a successful reply to
 * doCompleteOnUiThread.
 */
package com.welsalia.purse.qianxing.util;

class SuccessTask implements Runnable {
	final ResponseHandler owner;
	private final String message;

	SuccessTask(ResponseHandler owner, String message) {
		this.owner = owner;
		this.message = message;

	}

	@Override
	public void run() {
		owner.doCompleteOnUiThread(message);
	}

}
