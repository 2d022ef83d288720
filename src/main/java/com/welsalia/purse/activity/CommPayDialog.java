/*
 * Dialog-style screen that takes a payment password from a custom edit box tied to an on-screen
 * keypad, then starts a payment. The system keyboard stays hidden, and FLAG_SECURE keeps the
 * window content out of screenshots and non-secure displays. Pay checks for a non-empty password,
 * shows a loading dialog, and asks CommonHelper for a token with a RedPacketPayCallback that
 * carries the password. cancelPay closes the screen with RESULT_CANCELED and returnResult with
 * RESULT_OK.
 */
package com.welsalia.purse.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import com.welsalia.purse.bean.Redpacket;
import com.welsalia.purse.customcontrol.SafeEditText;
import com.welsalia.purse.customcontrol.SafeKeyboard;
import com.welsalia.purse.qianxing.framework.ui.base.activity.dialog.BaseDialogActivity;
import com.welsalia.purse.tools.CommonHelper;
import com.welsalia.purse.util.StringUtil;

public class CommPayDialog extends BaseDialogActivity {

	private SafeEditText passwordEdit;//支付密码输入框
	String redPacketType;
	Redpacket redPacket;//红包
	/**
	 * Read from the "needPwd" extra, defaulting to true when absent.
	 */
	boolean needPwd;
	
	private ImageView cancelButton;//取消按钮
	private Button payButton;//支付按钮
	
	private SafeKeyboard safeKeyboard;//安全键盘
	Context context;
	private String fromWhere;//获取从哪个页面跳转过来的标识
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//始终隐藏系统输入法
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		context = this;
		setContentView(getById("R.layout.comm_paydialog"));
		
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
		// Views are wired before the intent extras are read, so nothing in initViews can depend on
		// those extras.
		initViews();
		
		if(getIntent() != null){
			fromWhere=getIntent().getStringExtra("fromWhere");
			if("RedPacketAmountSetActivity".equals(fromWhere)){
				
			}
			needPwd = getIntent().getBooleanExtra("needPwd", true);
			redPacketType = getIntent().getStringExtra("redPacketType");
		}
	}
	
	/**
	 * 初始化控件及属性
	 */
	private void initViews() {
		payButton = (Button) findViewById(getById("R.id.btnPay"));
		passwordEdit = (SafeEditText) findViewById(getById("R.id.payPassword"));
		cancelButton = (ImageView) findViewById(getById("R.id.cancels"));
		safeKeyboard = (SafeKeyboard) findViewById(getById("R.id.safekeypad"));
		// The binding runs both ways: the edit box knows its keypad, and the keypad knows its edit
		// box.
		passwordEdit.setBindSafeKeyboard(safeKeyboard);
		safeKeyboard.setBindedEditText(passwordEdit);
		
		cancelButton.setOnClickListener(this);
		payButton.setOnClickListener(this);
		// Starts empty; returnResult sends whatever id it holds at that point.
		redPacket = new Redpacket();
	}
	
	/**
	 * 校验支付密码并发起支付
	 * @param password
	 */
	private void doPay(String password) {
		// An empty password stops here with a toast, before any dialog or token request.
		if(StringUtil.isEmpty(password)){
			showToast(getString("R.string.payment_password_null"));
			return;
		}
		showFrameDialog(this, getString("R.string.content_loading"),Boolean.valueOf(false));//设置加载框
		CommonHelper.getInstance().getTokenForButton(this, payButton, true, new RedPacketPayCallback(this, password));
	}
	
	@Override
	public void onClick(View v) {
		if (v.getId() == getById("R.id.cancels")) {
			cancelPay();
		}else if(v.getId() == getById("R.id.btnPay")){
			doPay(passwordEdit.getText().toString());
		}
	}
	
	/**
	 * 取消支付
	 */
	public void cancelPay() {
		setResult(RESULT_CANCELED);
		this.finish();
	}
	
	public void returnResult(){
		Intent intent = new Intent();
		// The red packet id goes back under "id" with RESULT_OK.
		intent.putExtra("id", redPacket.getId());
		setResult(RESULT_OK, intent);
		this.finish();
	}
	
	/**
	 * 屏蔽手机返回键
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		switch (keyCode) {
		// The back press is consumed and does nothing, leaving cancelPay and returnResult as the
		// ways out shown here.
		case KeyEvent.KEYCODE_BACK: {
			handled = true;
			break;
		}
		default: {
			handled = super.onKeyDown(keyCode, event);
			break;
		}
		}
		return handled;
	}

}
