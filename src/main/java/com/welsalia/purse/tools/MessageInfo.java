/*
 * Holds a message text, a status string and a Context, all set once in the constructor and only
 * read afterwards. The listeners place it in Message.obj when posting to the CommonHelper handler.
 */
package com.welsalia.purse.tools;

import android.content.Context;

class MessageInfo {

	private Context context;
	private String message;
	private String status;
	final CommonHelper utils;

	MessageInfo(CommonHelper utils,String message, String status,Context context) {
		super();
		this.utils = utils;
		this.message = message;
		this.status = status;
		this.context=context;
	}

	public String getMessage() {
		return message;
	}

	public String getStatus() {
		return status;
	}

	public Context getContext() {
		return context;
	}
}
