/*
 * Forwards screen power changes to the owning activity, calling doSomethingOnScreenOn when the
 * screen turns on and doSomethingOnScreenOff when it turns off.
 */
package com.welsalia.purse.activity;

import com.welsalia.purse.lock.screen.ScreenListener;

class ScreenStateListener implements ScreenListener {

    final BaseActivity activity;

    ScreenStateListener(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
    public void onScreenChanged(boolean isScreenOn) {
        if (isScreenOn) {
            activity.doSomethingOnScreenOn();
        } else {
            activity.doSomethingOnScreenOff();
        }
    }


}
