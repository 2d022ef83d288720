/*
 * Callback that receives true when the screen turns on and false when it turns off.
 */
package com.welsalia.purse.lock.screen;

/**
 * 屏幕亮屏/锁屏的回调
 */
public interface ScreenListener {
	void onScreenChanged(boolean isScreenOn);
}
