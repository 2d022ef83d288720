/*
 * Runnable that passes a server error reply to its handler's doErrorUiThread; ResponseHandler
 * queues it on the UI thread.
 */
package com.welsalia.purse.qianxing.util;

class ErrorTask implements Runnable {
	final ResponseHandler owner;
	private final String message;

	ErrorTask(ResponseHandler owner, String message) {
		this.owner = owner;
		this.message = message;

	}

	@Override
	public void run() {
		owner.doErrorUiThread(message);
	}

}
