/*
 * Push-channel listener that only logs connect, disconnect, error and byte events, and forwards
 * each text message to the activity's handleResponse.
 */
package com.welsalia.purse.activity.paymentcode;

import android.util.Log;

import com.welsalia.purse.push.PushListener;

class PushMessageListener implements PushListener
{
	
	final PayQrCodeActivity activity;
	
	PushMessageListener(PayQrCodeActivity activity) 
	{
		this.activity = activity;
	}

	@Override
	public void onConnect()
	{
		Log.i("connect","链接开始");
	}

	@Override
	public void onDisconnect(int code, String reason)
	{
		Log.i("disconnect", code+reason);
	}

	@Override
	public void onError(Exception error)
	{
		Log.i("error", error.toString());
	}

	@Override
	public void onMessage(String message)
	{
		Log.i("推送的信息", message);
		 
		// Text messages are the only events that reach the activity.
		this.activity.handleResponse(message);
	}

	@Override
	public void onBytes(byte[] data)
	{
		Log.i("Message", data.toString());
	}
	
}
