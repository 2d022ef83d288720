/*
 * Runnable posted by ResponseHandler.onError that shows the message through the handler activity's
 * showNetError.
 */
package com.welsalia.purse.qianxing.util;

class NetErrorTask implements Runnable {
	final ResponseHandler owner;
	private final String message;

	NetErrorTask(ResponseHandler owner, String message) {
		this.owner = owner;
		this.message = message;

	}

	@Override
	public void run() {
		owner.activity.showNetError(message);
	}

}
