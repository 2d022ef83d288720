/*
 * Lets the user confirm and pay for a financial product purchase. onCreate reads the product,
 * amount, renewal choice and planned income from the launching intent and shows them. onResume
 * then asks the server for a token, clears the verification code, reloads the verification image
 * and schedules the secure keyboard. Pressing buy checks both inputs, needs a non-empty token, and
 * sends one signed request carrying the hashed pay password. bindViews binds the secure keyboard
 * and the password field to each other, and the back key closes the keyboard before it leaves the
 * page.
 */
package com.welsalia.purse.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welsalia.purse.customcontrol.SafeEditText;
import com.welsalia.purse.customcontrol.SafeKeyboard;
import com.welsalia.purse.model.FinancialProduct;
import com.welsalia.purse.net.HttpRequester;
import com.welsalia.purse.net.RequestParams;
import com.welsalia.purse.tools.Resource;
import com.welsalia.purse.util.AppUtils;
import com.welsalia.purse.util.CryptoUtils;
import com.welsalia.purse.util.StringUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

public class FinancialProductBuyPayActivity extends BaseActivity implements View.OnClickListener
{
	Context context;

	private TextView titleView;

	private ImageButton backButton;

	private TextView productNameView;

	private TextView startIncomeView;

	private TextView enjoyBenefitsView;

	private TextView amountView;

	private TextView incomeView;

	private TextView renewalView;

	private Button buyButton;

	private EditText verifyCodeEdit;

	private TextView refreshView;
	
	private LinearLayout contentLayout;

	SafeEditText payPasswordEdit;

	private SafeKeyboard keyboard;

	ImageView refreshMsgImage;

	Bitmap verifyCodeBitmap;

	int verifyCodeLength = 6;

	private FinancialProduct product;

	private String amount;

	private boolean renewal;

	private double planIncome;

	private HttpRequester sender;
	
	/**
	 * The buy click only reaches submitBuy while this is non-empty, and submitBuy sends it as the
	 * token field of the buy request; requestToken is what asks the server for it.
	 */
	String token;

	/**
	 * Static, so the buy request call is serialized across every instance of this activity, not
	 * only within this one.
	 */
	private static Object requestLock = new Object();

	Handler handler = new BuyPayHandler(this);

	/**
	 * Holds the one pending keyboard task; delayShowKeyboard cancels it before replacing it, and
	 * onDestroy cancels it so no task runs after the page is gone.
	 */
	private Timer keyboardTimer;

	
	/**
	 * Starts a background thread that fetches the verification image from urlPath, and skips the
	 * fetch when the URL is empty. Callers clear the old image first so a stale code is not left
	 * on screen while the new one loads.
	 */
	private void loadVerifyCode(String urlPath)
	{

		if (!StringUtil.isEmpty(urlPath))
		{
			synchronized (this)
			{
				new Thread(new BuyPayImageLoader(this, urlPath)).start();
			}
		}
	}

	/**
	 * Looks up every view by resource name through Resource.getResId, so context must already be
	 * set; onCreate assigns it before calling this.
	 */
	private void bindViews()
	{

		titleView = (TextView) this.findViewById(Resource.getResId(context, "R.id.tvTop_Title"));

		backButton = (ImageButton) this.findViewById(Resource.getResId(context, "R.id.tvBack"));

		titleView.setText(this.getResources().getString(Resource.getResId(context, "R.string.fina_product_detail_title")));

		backButton.setOnClickListener(this);

		productNameView = (TextView) this.findViewById(Resource.getResId(context, "R.id.tvProName"));

		startIncomeView = (TextView) this.findViewById(Resource.getResId(context, "R.id.tvStartincome"));

		enjoyBenefitsView = (TextView) this.findViewById(Resource.getResId(context, "R.id.tvEnjoy"));

		amountView = (TextView) this.findViewById(Resource.getResId(context, "R.id.tvAmount"));

		incomeView = (TextView) this.findViewById(Resource.getResId(context, "R.id.tvIncome"));

		renewalView = (TextView) this.findViewById(Resource.getResId(context, "R.id.tvRenewal"));

		refreshView = (TextView) this.findViewById(Resource.getResId(context, "R.id.btnRefresh"));
		
		verifyCodeEdit = (EditText) this.findViewById(Resource.getResId(context, "R.id.edtVerifyCode"));

		refreshMsgImage = (ImageView) this.findViewById(Resource.getResId(context, "R.id.ivRefreshMsg"));

		buyButton = (Button) this.findViewById(Resource.getResId(context, "R.id.btnBuy"));

		buyButton.setOnClickListener(this);

		refreshView.setOnClickListener(this);

		refreshMsgImage.setOnClickListener(this);

		payPasswordEdit = (SafeEditText) this.findViewById(Resource.getResId(context, "R.id.edtPaypwd"));
		
		this.contentLayout = (LinearLayout) this.findViewById(Resource.getResId(context, "R.id.llyFinancialContent"));

		this.keyboard = (SafeKeyboard) this.findViewById(Resource.getResId(context, "R.id.llyFinancialProductBuyKeypad"));

		// Bound in both directions, so the keyboard knows which field it types into and the field
		// knows which keyboard belongs to it.
		payPasswordEdit.setBindSafeKeyboard(keyboard);

		keyboard.setBindedEditText(payPasswordEdit);
		
		keyboard.setBindedContentLayout(contentLayout);

	}

	/**
	 * Does nothing when the intent carried no product. The start date is one day ahead and the
	 * benefit date is productPeriod days ahead; for example, a 30-day product shows offsets 1 and
	 * 30, the same offsets submitBuy sends.
	 */
	private void fillProductInfo()
	{

		if (null != product)
		{
			String moneyUnit = getResources().getString(Resource.getResId(context, "R.string.app_money_unit"));
			productNameView.setText(product.getProductName());
			String startIncome = String.format(getResources().getString(Resource.getResId(context, "R.string.fina_startincome")),
					AppUtils.getDateOffset(1));
			startIncomeView.setText(startIncome);

			String enjoyBenefits = String.format(getResources().getString(Resource.getResId(context, "R.string.fina_enjoy_the_benefits")),
					AppUtils.getDateOffset(product.getProductPeriod()));

			enjoyBenefitsView.setText(enjoyBenefits);
			amountView.setText(amount + moneyUnit);
			// planIncome is a double, so it prints in Java's default form; for example, 12.5 shows
			// as 12.5 followed by the unit.
			incomeView.setText(planIncome + moneyUnit);
			renewalView.setText(renewal ? "是" : "否");
		}
	}

	/**
	 * Checks the verification code before the password and toasts only the first empty one. Both
	 * are trimmed, so input of only spaces counts as empty.
	 */
	private boolean validateInput()
	{

		boolean result = false;

		String verifyCode = verifyCodeEdit.getText().toString().trim();

		String payPwd = payPasswordEdit.getText().toString().trim();

		if (StringUtil.isEmpty(verifyCode))
		{
			showToast(this.getResources().getString(Resource.getResId(context, "R.string.searchloginpwd_code_notnull_code")));
		}
		else if (StringUtil.isEmpty(payPwd))
		{
			showToast(this.getResources().getString(Resource.getResId(context, "R.string.transferbanksure_code_notnull_paypwd")));
		}
		else
		{
			result = true;
		}

		return result;
	}
	
	
	/**
	 * Uses the inherited network flag as last set rather than checking again, then posts an empty
	 * reqData to the token endpoint.
	 */
	final void requestToken()
	{
		// 判断网络是否连接
		if (!isNetworkAvailable)
		{
			showToast(this.getResources().getString(Resource.getResId(context, "R.string.net_no")));
		}
		else
		{
			RequestParams params = new RequestParams();
			params.addParam("reqData", "");
			sender.request("https://mobile.wallet.example/getToken.htm", params, new BuyPayTokenCallback(this), true);
		}
	}
	

	/**
	 * Rechecks the network, shows a progress dialog, then builds the buy request; its dates match
	 * those shown by fillProductInfo.
	 */
	private void submitBuy()
	{

		isNetworkAvailable = AppUtils.isNetworkAvailable(this);
		
		if (!isNetworkAvailable)
		{
			showToast(this.getResources().getString(Resource.getResId(context, "R.string.net_no")));
		}
		else
		{
			this.showFrameDialog(this, getResources().getString(Resource.getResId(context, "R.string.content_committing")));
			
			Map<String, Object> map = new HashMap<String, Object>();
			
			map.put("token", token);
			
			// Only the MD5 hash of the trimmed password goes into the request, not the typed text.
			map.put("payPassword", CryptoUtils.md5(payPasswordEdit.getText().toString().trim()));

			map.put("verifyCode", verifyCodeEdit.getText().toString().trim());

			map.put("productId", product.getProductId());

			map.put("productName", product.getProductName());

			map.put("buyStartDate", AppUtils.getDateOffset(1));

			map.put("buyEndDate", AppUtils.getDateOffset(product.getProductPeriod()));

			map.put("amount", amount);

			map.put("planIncome", planIncome + "");

			// A chosen renewal is sent as "0" and no renewal as "1".
			map.put("renewalFlag", renewal ? "0" : "1");


			RequestParams params = new RequestParams();
			
			// The whole map is signed with the logged-in user's key, so getUserInfo must return a
			// user here.
			params.addSignedParamWithKey("reqData", map, this.application.getUserInfo().getdKey());

			synchronized (requestLock)
			{
				sender.request("https://mobile.wallet.example/financialBuy.htm", params, new BuyPayPwdCallback(this), true);
			}

		}

	}

	/**
	 * Cancels any pending task and schedules BuyPayHideKeyboardTask once after 300 ms, so repeated
	 * calls leave only the latest one pending.
	 */
	public void delayShowKeyboard()
	{

		if (keyboardTimer != null)
		{
			keyboardTimer.cancel();
		}

		keyboardTimer = new Timer();
		
		keyboardTimer.schedule(new BuyPayHideKeyboardTask(this), 300L);
	}

	@Override
	public void onClick(View v)
	{

		// Resource ids are resolved by name on each click and compared with the clicked view's id.
		if (v.getId() == Resource.getResId(context, "R.id.tvBack"))
		{
			application.removeActivity(this);
			finish();
		}
		else if (v.getId() == Resource.getResId(context, "R.id.btnBuy"))
		{
			if (validateInput())
			{
				// Buy is refused with a network-error toast while no token is held.
				if (!StringUtil.isEmpty(token))
				{
					submitBuy();
				}
				else
				{
					showToast(this.getResources().getString(Resource.getResId(context, "R.string.net_error")));
				}
			}
		}
		else if (v.getId() == Resource.getResId(context, "R.id.ivRefreshMsg") || v.getId() == Resource.getResId(context, "R.id.btnRefresh"))
		{
			// Both the image and the refresh text reload the verification image, clearing the old
			// one first.
			refreshMsgImage.setImageDrawable(null);
			
			loadVerifyCode("https://mobile.wallet.example/getCheckNumber.htm");
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(Resource.getResId(context, "R.layout.activity_financial_product_buy_pay"));
		this.application.addActivity(this);
		// 禁止截屏
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
		
		sender = new HttpRequester(this);

		Intent intent = this.getIntent();

		// A missing DETAIL extra leaves product null, and fillProductInfo then shows nothing.
		product = (FinancialProduct) intent.getParcelableExtra("DETAIL");

		amount = intent.getStringExtra("AMOUNT");

		renewal = intent.getBooleanExtra("RENEWAL", false);

		planIncome = intent.getDoubleExtra("INCOME", 0.0);


		// bindViews must run before fillProductInfo, which writes into the bound views.
		bindViews();

		fillProductInfo();

	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		if (keyboardTimer != null)
		{
			keyboardTimer.cancel();
		}
		this.application.removeActivity(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{

		// Back first closes a visible secure keyboard and consumes the key; only a back press with
		// the keyboard hidden reaches the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && keyboard != null && keyboard.isShown())
		{
			keyboard.hide();
			return true;
		}

		return super.onKeyDown(keyCode, event);

	}

	@Override
	protected void onResume()
	{
		super.onResume();

		// Runs on every resume, so each return to the page fetches a fresh token and a fresh
		// verification image, and any code typed earlier is cleared.
		requestToken();

		if (verifyCodeEdit != null)
		{
			verifyCodeEdit.setText("");

			refreshMsgImage.setImageDrawable(null);

			loadVerifyCode("https://mobile.wallet.example/getCheckNumber.htm");
		}

		// The keyboard is scheduled only while the password field can take focus.
		if (payPasswordEdit.isFocusable())
		{
			delayShowKeyboard();
		}

	}
}
