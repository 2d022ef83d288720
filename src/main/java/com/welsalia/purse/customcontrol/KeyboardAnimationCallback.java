/*
 * Handles SafeKeyboard show and hide messages on a Handler. Message code 100 makes the keyboard
 * visible with the keyboard_in animation, code 200 removes it with keyboard_out, and any other
 * code is ignored.
 */
package com.welsalia.purse.customcontrol;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.welsalia.purse.activity.PurseApplication;
import com.welsalia.purse.tools.Resource;
import com.welsalia.purse.util.AppUtils;

class KeyboardAnimationCallback implements Handler.Callback {
	final SafeKeyboard keyboard;
	KeyboardAnimationCallback(SafeKeyboard keyboard) {
		this.keyboard = keyboard;
	}
	@Override
	public boolean handleMessage(Message msg) {
		switch(msg.what) {
			// show keyboard
			case 100:
				keyboard.setVisibility(View.VISIBLE);
				Animation animation = AnimationUtils.loadAnimation(keyboard.context, Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.anim.keyboard_in"));
				keyboard.setAnimation(animation);
				// A 220 dp bottom padding is put on paddingView while the keyboard is shown, and
				// hiding resets it to 0, so the two branches must change together.
				if (keyboard.paddingView != null) {
					keyboard.paddingView.setPadding(0, 0, 0, AppUtils.dp2px(keyboard.context, 220f));
				}
				break;
			// hide keyboard
			case 200:
				keyboard.setVisibility(View.GONE);
				animation = AnimationUtils.loadAnimation(keyboard.context, Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.anim.keyboard_out"));
				keyboard.setAnimation(animation);
				if (keyboard.paddingView != null) {
					keyboard.paddingView.setPadding(0, 0, 0, 0);
				}
				break;
			default:
		}
		// Returning false lets the Handler's own handleMessage run after this callback.
		return false;
	}
	
}
