/*
 * The backend stand-in's in-memory state (part of stubs/server): what the app's requests change
 * and the answers are read from.
 */
package com.welsalia.purse.server;

public class State {
	/** The newest client version the server offers, and where its file is. */
	public String versionNo;
	public String fileUrl;
	public String isUpdate;

	void reset() {
		versionNo = "1.0";
		fileUrl = "";
		isUpdate = "0";
	}
}
