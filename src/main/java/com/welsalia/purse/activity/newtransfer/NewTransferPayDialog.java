/*
 * An activity styled as a dialog hosts a single PayStyleFragment in a pager for choosing how to
 * pay, along with a title, a cancel icon and the balance passed by the caller. The pager's
 * scroller is swapped through reflection so that page changes take 500 ms. checkRealName checks
 * real-name and merchant status, and when it returns false it has shown an authentication dialog
 * or a toast. The cancel icon, the back key and closeDialog all finish the activity.
 */
package com.welsalia.purse.activity.newtransfer;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welsalia.purse.activity.BaseActivity;
import com.welsalia.purse.adapter.FragmentListAdapter;
import com.welsalia.purse.fragment.PayStyleFragment;
import com.welsalia.purse.view.CustomViewPager;
import com.welsalia.purse.view.ViewPagerScroller;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class NewTransferPayDialog extends BaseActivity implements View.OnClickListener{
	Context context;
	CustomViewPager viewPager;
	private LinearLayout dialogLayout;
	TextView dialogTitle;
	ImageView cancelButton;
	private List<Fragment> fragments;
	PayStyleFragment payTypeFragment;
	FragmentListAdapter pagerAdapter;
	private String fromWhere;
	Dialog authDialog;
	int currentItem=0;
	/**
	 * getStringExtra returns null when the extra is missing, so onCreate can replace this "0"
	 * default with null, and getBalance then returns null.
	 */
	private String balance="0";

	private void initViews() {
		dialogLayout = (LinearLayout) findViewById(getById("R.id.dialog_layout"));
		dialogTitle = (TextView) findViewById(getById("R.id.dialogTitle"));
		cancelButton = (ImageView) findViewById(getById("R.id.cancels"));
		viewPager = (CustomViewPager) findViewById(getById("R.id.vPager"));
		cancelButton.setOnClickListener(this);
		fragments = new ArrayList<Fragment>();
		// The fragment is given the pager itself, and it is the only page, so currentItem 0
		// selects it.
		payTypeFragment = new PayStyleFragment(viewPager);
		fragments.add(payTypeFragment);
		pagerAdapter = new FragmentListAdapter(getSupportFragmentManager(), fragments);
		viewPager.setAdapter(pagerAdapter);
		setTextValues(dialogTitle, getString("R.string.choosePayStyle"));
		viewPager.setCurrentItem(currentItem);
			
		viewPager.setOnPageChangeListener(new PayDialogPageListener(this));
		
		// 通过反射替换ViewPager的滚动器，设置翻页时长
		try {
            // "mScroller" is the private scroller field of the support ViewPager. If the lookup or
            // assignment fails, the exception is logged and the default scroller stays.
            Field mField = ViewPager.class.getDeclaredField("mScroller");
            mField.setAccessible(true);
            ViewPagerScroller scroller = new ViewPagerScroller(viewPager.getContext(), new AccelerateInterpolator());
            mField.set(viewPager, scroller);
            // The 500 ms duration is set after installation, on the same scroller instance the
            // pager now uses.
            scroller.setScrollDuration(500);
        }catch(Exception e) {
            Log.e("TAG","",e);
        }
	}
	

	public String getBalance() {
		return balance;
	}


	public void closeDialog() {
		finish();
	}
	
	/**
	 * Example: certification "0", member type "1", merchant type "0" fails the first test, because
	 * the member type is not "0" and the merchant type is not "1". It then matches the second
	 * test, shows the enterprise toast and returns false. Certification "0" with member type "0"
	 * shows the authentication dialog instead.
	 */
	public boolean checkRealName() {
		boolean flag = true;
		if ("0".equals(application.getUserInfo().getRealNameCertification())&&("0".equals(application.getUserInfo().getMemberType())|| ("1".equals(application.getUserInfo().getMemberType())&&"1".equals(application.getUserInfo().getMerchantType())))) {
			authDialog = showDialog(context, getStringById("R.string.authentication"), null, getStringById("R.string.app_sure"), getStringById("R.string.app_cancle"), new PayDialogRealNameListener(this), null, true);
			flag = false;
		}else if ("0".equals(application.getUserInfo().getMerchantType())) {
			showToast(getStringById("R.string.EnterPriseHint"));
			flag = false;
		}
		return flag;
	}
	

	@Override
	public void onClick(View v) {
		if (v.getId() == getById("R.id.cancels")) {
			closeDialog();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		// Translucent status is requested only on KitKat (API 19) and later.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
		setContentView(getById("R.layout.newtransfer_paydialog"));
		context = this;
		// 将该活动加入application
		application.addActivity(this);
		// FLAG_SECURE blocks screenshots and screen recording of this window.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
		if(getIntent()!=null){
			fromWhere = getIntent().getStringExtra("fromWhere");
			balance = getIntent().getStringExtra("balance");
		}
		initViews();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			closeDialog();
			// Back is consumed and closes the dialog, the same as the cancel icon.
			return true;
		default:
			return super.onKeyDown(keyCode, event);
		}
	}

}
