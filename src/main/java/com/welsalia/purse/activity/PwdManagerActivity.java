/*
 * Password management menu with three buttons: update pay, search pay and update login. All three
 * share one PwdManagerClickListener, built at construction with this activity, while the back
 * image gets its own PwdManagerBackListener. Like the other screens, it registers with the
 * application in onCreate and removes itself in onDestroy.
 */
package com.welsalia.purse.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.welsalia.purse.tools.Resource;

public class PwdManagerActivity extends BaseActivity{

	private TextView	titleView;
	private Button	updatePayButton, searchPayButton, updateLoginButton;
	Context context;

	/*
	 * Listener
	 */
	private View.OnClickListener clickListener = new PwdManagerClickListener(this);

	private ImageView backImage;

	/**
	 * 页面初始化
	 */
	private void initViews() {
		titleView = (TextView) findViewById(Resource.getResId(context, "R.id.tvTop_Title"));
		updatePayButton = (Button) findViewById(Resource.getResId(context, "R.id.btnPwdManager_Updatepay"));
		searchPayButton = (Button) findViewById(Resource.getResId(context, "R.id.btnPwdManager_Searchpay"));
		updateLoginButton = (Button) findViewById(Resource.getResId(context, "R.id.btnPwdManager_Updatelogin"));
		titleView.setText(getResources().getString(Resource.getResId(context,"R.string.pwdmanager_title")));

		backImage = (ImageView) findViewById(getById("R.id.ibBack"));
		backImage.setOnClickListener(new PwdManagerBackListener(
				this));

		// The shared listener tells the buttons apart by the view that View.OnClickListener passes
		// to it on each click.
		updatePayButton.setOnClickListener(clickListener);
		searchPayButton.setOnClickListener(clickListener);
		updateLoginButton.setOnClickListener(clickListener);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// context is assigned even before super.onCreate; it only has to be set before the
		// resource lookups that follow.
		context = this;
		super.onCreate(savedInstanceState);
		setContentView(Resource.getResId(context, "R.layout.activity_pwd_manager"));

		application.addActivity(this);
		initViews();
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		application.removeActivity(this);
	}
}
