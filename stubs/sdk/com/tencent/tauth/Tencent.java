// Stand-in for the QQ open SDK class com.tencent.tauth.Tencent (not served by any registry).
// A share is accepted at once and answered through the listener's onComplete, as QQ does once
// the user has shared; so there is no later result for onActivityResultData to hand on.
package com.tencent.tauth;

import org.json.JSONObject;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class Tencent {

	public static Tencent createInstance(String appId, Context context) {
		return new Tencent();
	}

	public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
		listener.onComplete(new JSONObject());
	}

	public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
		listener.onComplete(new JSONObject());
	}

	public void releaseResource() {
	}

	/** Returns whether the activity result belonged to a share still waiting for its answer. */
	public static boolean onActivityResultData(int requestCode, int resultCode, Intent data,
			IUiListener listener) {
		return false;
	}
}
