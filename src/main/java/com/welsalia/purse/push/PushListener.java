/*
 * Callbacks for a push connection: opened, closed, failed, and text or binary messages.
 */
package com.welsalia.purse.push;

/**
 * 推送连接的回调接口
 */
public interface PushListener {

	void onConnect();

	void onDisconnect(int code, String reason);

	void onError(Exception error);

	void onMessage(String message);

	void onBytes(byte[] data);
}
