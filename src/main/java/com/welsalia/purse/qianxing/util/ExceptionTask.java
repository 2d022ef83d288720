/*
 * Runnable posted by ResponseHandler.onException that passes only the exception's class name to
 * doErrorUiThread, and showMessage maps that name to a network toast.
 */
package com.welsalia.purse.qianxing.util;

class ExceptionTask implements Runnable {
	final ResponseHandler owner;
	private final Exception exception;

	ExceptionTask(ResponseHandler owner, Exception e) {
		this.owner = owner;
		this.exception = e;

	}

	@Override
	public void run() {
		owner.doErrorUiThread( exception.getClass().getName());

	}

}
