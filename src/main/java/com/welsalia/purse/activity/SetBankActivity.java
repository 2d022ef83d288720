/*
 * Shows the screen for setting or changing a withdrawal bank card. onCreate sets the layout,
 * registers the activity and creates the requester, then initViews finds the widgets, wires the
 * next button to a shared listener and immediately asks the server for the list of selectable
 * banks. The reply goes to a callback built around this activity, which can reach the
 * package-visible views and fields such as bankList and selectedBank. lastFour and loadBankLogo
 * help display a card, and the decoded logo is kept in a field so onDestroy can recycle it.
 */
package com.welsalia.purse.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welsalia.purse.model.BankInfo;
import com.welsalia.purse.net.HttpRequester;
import com.welsalia.purse.net.RequestParams;
import com.welsalia.purse.tools.CommonHelper;
import com.welsalia.purse.tools.Resource;
import com.welsalia.purse.util.StringUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * @Description: 设置或者修改银行卡activity
 * 
 */
public class SetBankActivity extends BaseActivity {
	Context context;

	private Button nextButton;
	private TextView titleView;

	private HttpRequester requester;
	
	TextView bankNameView, bankNoView,remarkView;
	ImageView bankIconView;
	Handler handler = new SetBankHandler(this);
	private View.OnClickListener clickListener = new SetBankNextClickListener(this);

	/**
	 * Holds the most recently decoded logo so onDestroy can free its pixels; each successful
	 * decode replaces the reference.
	 */
	private Bitmap logoBitmap;
	
	LinearLayout contentLayout;
	List<BankInfo> bankList;
	BankInfo selectedBank;

	/**
	 * Keeps only the trailing four characters, e.g. "6222020200112233" gives "2233"; null, empty
	 * or anything shorter than four characters gives "".
	 */
	final String lastFour(String cardNo) {
		if (!StringUtil.isEmpty(cardNo) && cardNo.length() >= 4)
			cardNo = cardNo.substring(cardNo.length() - 4);
		else
			cardNo = "";
		return cardNo;
	}

	private void initViews() {
		titleView = (TextView) this.findViewById(Resource.getResId(context, "R.id.tvTop_Title"));
		bankNameView = (TextView) this.findViewById(Resource.getResId(context, "R.id.tvSetBank_BankName"));
		bankNoView = (TextView) this.findViewById(Resource.getResId(context, "R.id.tvSetBank_BankNo"));
		bankIconView = (ImageView) this.findViewById(Resource.getResId(context, "R.id.ivSetBank_BankIc"));
		contentLayout=(LinearLayout)findViewById(Resource.getResId(context, "R.id.llySetBank_base"));
		remarkView=(TextView)findViewById(Resource.getResId(context, "R.id.tvSetBank_BankRemark"));

		nextButton = (Button) this.findViewById(Resource.getResId(context, "R.id.btnSetBank_Next"));
		nextButton.setOnClickListener(clickListener);

		titleView.setText(getResources().getString(Resource.getResId(context, "R.string.addbank_title")));//设置页面标题
		
		
		// Runs last, after every view has been found, and depends on requester, which onCreate
		// creates before calling initViews.
		loadBankList();
	}
	
	/**
	 * Looks for an asset named bank_mark/logo/<bankCode>.png, e.g. code "X" reads
	 * bank_mark/logo/X.png, and falls back to the default bank drawable when no bitmap is held; an
	 * empty code or a null view leaves everything unchanged.
	 */
	final void loadBankLogo(String bankCode,ImageView bankLogoView){
		if(!StringUtil.isEmpty(bankCode)&&bankLogoView!=null){
			try {
			      InputStream in = getAssets().open("bank_mark/logo/" +bankCode + ".png");
			      // A missing asset throws IOException inside open, which the catch below swallows
			      // so the fallback branch can still set an image.
			      if (in != null) { logoBitmap = BitmapFactory.decodeStream(in); in.close(); }
			    } catch (IOException ioe) {
			      ioe.printStackTrace();
			    }

			    if (logoBitmap != null) {
			    	bankLogoView.setImageBitmap(logoBitmap);
			    } else{
			    	bankLogoView.setImageResource(Resource.getResId(context, "R.drawable.default_bank"));
			    }
		}
	}

	/**
	 * 加载可选择的银行列表
	 */
	private void loadBankList() {
		// 判断是否网络是否打开
		if (!isNetworkAvailable) {
			// Without a network only the toast is shown: no loading dialog and no request.
			this.showToast(getResources().getString(Resource.getResId(context, "R.string.net_no")));
		} else {
			// 展示正在加载的dialog
			this.showFrameDialog(this, getResources().getString(Resource.getResId(context, "R.string.content_loading")));
			// 创建参数对象
			RequestParams params = new RequestParams();
			// The bank list request carries the fixed value "0" as its reqData.
			params.addParam("reqData", "0");
			requester.request("https://mobile.wallet.example/getWithDrawBank.htm", params, new SetBankWithdrawCallback(this),
					true);
		}
	}

	/**
	 * 重写onCreate()方法
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		this.setContentView(Resource.getResId(context, "R.layout.activity_setbank"));
		// 将该activity放入activitylist中
		application.addActivity(this);
		// Must exist before initViews, because initViews ends by calling loadBankList, which uses
		// it.
		requester = new HttpRequester(this);
		initViews();
	}

	/**
	 * 重写onDestroy()方法
	 */
	@Override
	protected void onDestroy() {
		// 去除该activity
		application.removeActivity(this);
		// The recycled check guards against recycling the same bitmap twice.
		if(logoBitmap!=null&&!logoBitmap.isRecycled()){
			logoBitmap.recycle();
		}
		super.onDestroy();
	}

	/**
	 * 重写onKeyDown()方法
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		switch (keyCode) {
		// 表示按返回键时的操作
		case KeyEvent.KEYCODE_BACK:
			// Back opens the main screen, and returning true keeps super.onKeyDown from running
			// its own back handling.
			CommonHelper.getInstance().startMainActivity(this);
			break;
		default:
			result = super.onKeyDown(keyCode, event);
			break;
		}
		return result;
	}
}
