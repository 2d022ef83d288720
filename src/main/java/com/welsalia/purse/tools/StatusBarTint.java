/*
 * Colors the status bar on Android 4.4 and later. It makes the system bar translucent and lays a
 * colored view of status-bar height over the top of the window's decor view. Repeated calls reuse
 * that view and only change its color. On older versions the call does nothing.
 */
package com.welsalia.purse.tools;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

@SuppressLint({"InlinedApi", "ResourceAsColor"})
public class StatusBarTint {
    private Context context;

    public StatusBarTint(Context context) {
        this.context = context;
    }

    // Reads the system status_bar_height dimension in pixels. If it isn't defined, this returns 0
    // and the tint view gets zero height.
    private int getStatusBarHeight(Resources res) {
        int result = 0;
        int resourceId = res.getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = res.getDimensionPixelSize(resourceId);
        }
        return result;
    }

    // Returns the tint view, adding it to the decor view on first use. Each call resets it to full
    // width, the given height, top gravity and visible.
    private View ensureStatusBarView(Activity activity,
            ViewGroup decorViewGroup, int statusBarHeight) {
        View statusBarView;
        // fixed id so the tint view can be found again on later calls
        if (decorViewGroup.findViewById(12345678) != null) {
            statusBarView = decorViewGroup.findViewById(12345678);
        } else {
            statusBarView = new View(activity);
            decorViewGroup.addView(statusBarView);
        }
        statusBarView.setId(12345678);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
        params.gravity = Gravity.TOP;
        statusBarView.setLayoutParams(params);
        statusBarView.setVisibility(View.VISIBLE);
        return statusBarView;
    }

    /** Same as setStatusBarColor. */
    public void setTintColor(int statusBarColor) {
        setStatusBarColor(statusBarColor);
    }

    public void setStatusBarColor(int statusBarColor) {
    	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){		        
	        // The context given to the constructor must be an Activity.
	        Activity activity = (Activity) this.context;
	        Window window = activity.getWindow();   
	        ViewGroup decorViewGroup = (ViewGroup) window.getDecorView();
	        window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, 
	                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
	        int statusBarHeight = getStatusBarHeight(context.getResources());
	        ensureStatusBarView(activity, decorViewGroup, statusBarHeight).setBackgroundColor(statusBarColor);
        }
    }
}
