/*
 * Security centre menu. The back icon closes the page, and three buttons open the password, lock
 * and reserved-information screens. The activity is its own click listener, registered on all four
 * views in initViews, and onClick tells them apart by comparing view ids with ids resolved by
 * name.
 */
package com.welsalia.purse.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.welsalia.purse.tools.Resource;

/**
 * 安全中心 关于页面
 */

public class SecureCenterActivity extends BaseActivity  implements View.OnClickListener {
	private Context context;
	private TextView titleView;
	private Button pwdButton, lockButton, reservedButton;
	private ImageView backButton;

	private void initViews() {
		backButton = (ImageView) findViewById(getById("R.id.ibBack"));
		// The title view is looked up through Resource.getResId, while the other views use the
		// inherited getById.
		titleView = (TextView) findViewById(Resource.getResId(context,"R.id.tvTop_Title"));
		pwdButton = (Button) findViewById(getById("R.id.btnAbout_Password"));
		lockButton = (Button) findViewById(getById("R.id.btnAbout_lock"));
		reservedButton = (Button) findViewById(getById("R.id.btnAbout_ResveredInfo"));
		backButton.setOnClickListener(this);
		pwdButton.setOnClickListener(this);
		lockButton.setOnClickListener(this);
		reservedButton.setOnClickListener(this);
		titleView.setText(getString("R.string.secure_center"));
	}

	@Override
	public void onClick(View view) {
		// Ids are resolved by name on every click because they are not cached. A click on a view
		// matching none of the four ids does nothing.
		if (view.getId() == getById("R.id.ibBack")) {
			finish();

		} else if (view.getId() == getById("R.id.btnAbout_Password")) {

			// Each target screen is started with no extras, and this page stays on the back stack
			// because it is not finished.
			Intent intent = new Intent(SecureCenterActivity.this, PwdManagerActivity.class);
			startActivity(intent);

		} else if (view.getId() == getById("R.id.btnAbout_lock")) {

			Intent intent = new Intent(SecureCenterActivity.this, LockManagerActivity.class);
			startActivity(intent);

		} else if (view.getId() == getById("R.id.btnAbout_ResveredInfo")) {

			Intent intent = new Intent(SecureCenterActivity.this, ReservedInformationActivity.class);
			startActivity(intent);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(getById("R.layout.activity_sceure_center"));
		// Registers with the application's activity list, and onDestroy removes it again.
		application.addActivity(this);
		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		application.removeActivity(this);
	}

}
