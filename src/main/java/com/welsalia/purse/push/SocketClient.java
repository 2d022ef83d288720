/*
 * Hands each WebSocket event straight to the PushListener given at construction. That listener
 * must not be null, because every callback calls it without a check.
 */
package com.welsalia.purse.push;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

import java.net.URI;
import java.nio.ByteBuffer;
import java.util.Map;

/**
 * 推送消息的WebSocket客户端, 把连接的事件交给PushListener
 */
public class SocketClient extends WebSocketClient {

	private final PushListener listener;

	public SocketClient(URI uri, PushListener listener, Map<String, String> extraHeaders) {
		super(uri, extraHeaders);
		this.listener = listener;
	}

	@Override
	public void onOpen(ServerHandshake handshake) {
		listener.onConnect();
	}

	@Override
	public void onMessage(String message) {
		listener.onMessage(message);
	}

	@Override
	public void onMessage(ByteBuffer bytes) {
		// Copies only the bytes between the buffer's position and its limit, advancing the
		// position, so the listener gets its own array.
		byte[] data = new byte[bytes.remaining()];
		bytes.get(data);
		listener.onBytes(data);
	}

	@Override
	public void onClose(int code, String reason, boolean remote) {
		// The remote flag is dropped, so the listener cannot tell which side closed.
		listener.onDisconnect(code, reason);
	}

	@Override
	public void onError(Exception error) {
		listener.onError(error);
	}
}
