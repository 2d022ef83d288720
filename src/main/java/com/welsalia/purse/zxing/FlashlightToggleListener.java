/*
 * Click handler that toggles the camera torch for a CaptureActivity, using the activity's
 * scanLocked field as the torch state: each click flips the flag, swaps the button icon to match
 * and sets the torch on the shared CameraManager.
 */
package com.welsalia.purse.zxing;

import android.view.View;

import com.welsalia.purse.tools.Resource;
import com.welsalia.purse.zxing.cores.CameraManager;

class FlashlightToggleListener implements View.OnClickListener {

    final CaptureActivity activity;

    FlashlightToggleListener(CaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // scanLocked true means the torch is on, so this branch turns it off; setTorch catches its
        // own exceptions, so the flag and icon change even if the camera refuses the setting.
        if (activity.scanLocked) {
            activity.lightButton
                    .setImageResource(Resource.getResId(activity.context,
                            "R.drawable.scan_flashlight"));
            activity.scanLocked = false;
            CameraManager.getInstance(activity.context).setTorch(false);
        } else {
            activity.lightButton
                    .setImageResource(Resource.getResId(activity.context,
                            "R.drawable.scan_flashlight_true"));
            activity.scanLocked = true;
            CameraManager.getInstance(activity.context).setTorch(true);
        }
    }

}
