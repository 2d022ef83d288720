/*
 * Gesture-lock setting page opened from LockManagerActivity; its isClose and isUpdate extras
 * choose the mode. With either flag set, the CustomLockView is given status 1, the saved indexes
 * from LockManager and a minimum length of 1, and the reset button and mode layout are hidden;
 * with neither flag the view keeps its defaults for drawing a new pattern. Results of each drawing
 * go to LockSettingCallback, set as the view's completion listener in every mode. The nine dot
 * ImageViews in dotViews, pointCount and pattern hold the page's drawing progress, and reset
 * clears all of them together with the lock view.
 */
package com.welsalia.purse.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welsalia.purse.lock.manager.LockManager;
import com.welsalia.purse.lock.widget.CustomLockView;
import com.welsalia.purse.tools.Resource;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: LockSettingActivity
 * 手势密码--设置页
 */
public class LockSettingActivity extends BaseActivity implements View.OnClickListener {
	Context context;
	/**
	 * Added to dotViews in order, so list index i holds dot i+1.
	 */
	private ImageView dot1, dot2, dot3, dot4, dot5, dot6, dot7, dot8, dot9; // 顶部的黑点
	List<ImageView> dotViews = new ArrayList<ImageView>();
	TextView warnText; // 底部提示语
	CustomLockView lockView; // 手势密码输入框
	private LinearLayout lockModeLayout; // 手势模式布局
	private TextView titleText;
	private ImageView backButton;
	private TextView resetButton;
	/**
	 * Set back to 0 by the reset button.
	 */
	int pointCount = 0; // 记录点的数量
	/**
	 * Set back to null by the reset button, together with the dots and the lock view.
	 */
	int[] pattern = null;
	/**
	 * Read from the isClose extra; when both flags are set the close title wins.
	 */
	boolean isClose = false; // 是否关闭手势密码
	boolean isUpdate = false; // 是否更改手势密码

	/** 
	 * @Description: 初始化UI控件
	 */
	private void initViews() {
		// Views are found by resource name, so context must be set before this runs.
		dot1 = (ImageView) findViewById(Resource.getResId(context, "R.id.iva"));
		dot2 = (ImageView) findViewById(Resource.getResId(context, "R.id.ivb"));
		dot3 = (ImageView) findViewById(Resource.getResId(context, "R.id.ivc"));
		dot4 = (ImageView) findViewById(Resource.getResId(context, "R.id.ivd"));
		dot5 = (ImageView) findViewById(Resource.getResId(context, "R.id.ive"));
		dot6 = (ImageView) findViewById(Resource.getResId(context, "R.id.ivf"));
		dot7 = (ImageView) findViewById(Resource.getResId(context, "R.id.ivg"));
		dot8 = (ImageView) findViewById(Resource.getResId(context, "R.id.ivh"));
		dot9 = (ImageView) findViewById(Resource.getResId(context, "R.id.ivi"));

		// The reset loop reads indexes 0 to 8, so exactly these nine entries must be added here.
		dotViews.add(dot1);
		dotViews.add(dot2);
		dotViews.add(dot3);
		dotViews.add(dot4);
		dotViews.add(dot5);
		dotViews.add(dot6);
		dotViews.add(dot7);
		dotViews.add(dot8);
		dotViews.add(dot9);

		warnText = (TextView) findViewById(Resource.getResId(context, "R.id.tvWarn"));
		lockModeLayout = (LinearLayout) findViewById(Resource.getResId(context, "R.id.llLockMode"));

		// top
		titleText = (TextView) findViewById(Resource.getResId(context, "R.id.tvTop_Title")); // 标题
		backButton = (ImageView) findViewById(getById("R.id.ibBack")); // 返回键
		resetButton = (TextView) findViewById(Resource.getResId(context, "R.id.tvTop_rightTx")); // 重置
		titleText.setText(getResources().getString(Resource.getResId(context, "R.string.lock_setting_title")));
		resetButton.setText(getString("R.string.btn_reset"));
		backButton.setOnClickListener(this);
		resetButton.setOnClickListener(this);
	}

	/** 
	 * @Description: 显示提示并关闭当前页面
	 */
	final void showWarningAndExit(String message) {
		warnText.setText(message);
		// The warning text on the page turns white before the page closes.
		warnText.setTextColor(getResources().getColor(Resource.getResId(context, "R.color.white")));
		// The message is also shown as a toast, so it stays visible after the page has closed.
		Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
		finish();
	}

	/** 
	 * @Description: 按钮
	 */
	@Override
	public void onClick(View view) {
		// Back just finishes the page and leaves the stored lock unchanged.
		if (view.getId() == Resource.getResId(context, "R.id.ibBack")) {
			finish();
		}
		else if (view.getId() == Resource.getResId(context, "R.id.tvTop_rightTx")) {
			// 重置
			pattern = null;
			// Every dot is set back to the unselected drawable.
			for (int i = 0; i < 9; i++) {
				dotViews.get(i).setImageDrawable(getResources().getDrawable(Resource.getResId(context, "R.drawable.unselected")));
			}
			pointCount = 0;
			warnText.setText(getResources().getString(Resource.getResId(context, "R.string.lock_again_draw1")));
			// Resetting the view along with the local fields keeps the page and the view in step
			// for the next drawing.
			lockView.reset();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered in the application's activity list like the other pages.
		application.addActivity(LockSettingActivity.this);
		context = this;
		setContentView(Resource.getResId(context, "R.layout.activity_gesture_lock_setting"));

		// Missing extras leave both flags false, which selects the new-pattern mode.
		if (getIntent() != null) {
			isClose = getIntent().getBooleanExtra("isClose", false);
			isUpdate = getIntent().getBooleanExtra("isUpdate", false);
		}
		// 初始化控件
		initViews();
		// Looked up after initViews, before the listener and mode settings below are applied.
		lockView = (CustomLockView) findViewById(Resource.getResId(context, "R.id.cl"));
		// The title is computed either way but only applied when isClose or isUpdate is set.
		String title = isClose ?
				getString(Resource.getResId(context, "R.string.lock_close_password"))
				: getString(Resource.getResId(context, "R.string.lock_update_password"));
		if (isClose || isUpdate) {
			//验证旧手势密码
			lockView.setStatus(1);
			lockView.setmIndexs(LockManager.getLockIndexes(LockSettingActivity.this));
			lockView.setPasswordMinLength(1);
			titleText.setText(title);
			warnText.setText(getResources().getString(Resource.getResId(context, "R.string.lock_old_draw_password")));
			// Reset and the mode layout are hidden because they serve only the new-pattern flow.
			resetButton.setVisibility(View.GONE);
			lockModeLayout.setVisibility(View.GONE);
		}
     // 回调
		lockView.setOnCompleteListener(new LockSettingCallback(LockSettingActivity.this));
	}

}
