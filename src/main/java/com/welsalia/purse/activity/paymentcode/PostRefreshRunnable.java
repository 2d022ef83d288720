/*
 * Posts the activity's m_Runnable to its m_handler; any exception raised while posting is only
 * printed.
 */
package com.welsalia.purse.activity.paymentcode;

class PostRefreshRunnable implements Runnable 
{
	final PayQrCodeActivity activity;
	
	PostRefreshRunnable(PayQrCodeActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void run() 
	{
		try 
		{
			this.activity.m_handler.post(this.activity.m_Runnable);
		} 
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

}
