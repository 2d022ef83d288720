package com.welsalia.purse.qianxing.model;

import java.io.Serializable;

/**
 * A red-packet receiver: member id and the shown name. fromServer marks the ones loaded from the
 * sendee history; checked is the list's selection.
 */
public class Accepter implements Serializable {
	private String id;
	private String name;
	private boolean checked;
	private boolean fromServer;

	public Accepter() {
	}

	public Accepter(String id, String name) {
		this.id = id;
		this.name = name;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	public boolean isFromServer() {
		return fromServer;
	}

	public void setFromServer(boolean fromServer) {
		this.fromServer = fromServer;
	}
}
