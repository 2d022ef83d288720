/*
 * Timer task that sends a message with what = 1 to the activity's handler, moving the refresh
 * request off the Timer thread and onto that handler.
 */
package com.welsalia.purse.activity.paymentcode;

import android.os.Message;

import java.util.TimerTask;

class RefreshTimerTask extends TimerTask 
{

	final PayQrCodeActivity activity;
	
	RefreshTimerTask(PayQrCodeActivity activity) 
	{
		super();
		this.activity = activity;
	}

	@Override
	public void run() 
	{
		Message message = new Message();
		message.what = 1;
		this.activity.handler.sendMessage(message);// 通知刷新付款码
	}

}
