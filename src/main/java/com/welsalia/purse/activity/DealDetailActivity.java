/*
 * Shows the details of one transaction passed in the launching Intent as a serialized DealInfo
 * under the "dealInfo" key. onCreate reads that object, or finishes with an error toast when the
 * extra is missing. initViews then looks up every view by resource name through Resource.getResId
 * and calls fillDetails, which writes the amounts, payee, time and trade number, then picks the
 * icon, type label and status text from the trade type and status codes. For some types
 * loadBankIcon decodes a bank logo from assets into a field, and onDestroy recycles that bitmap.
 */
package com.welsalia.purse.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welsalia.purse.model.DealInfo;
import com.welsalia.purse.tools.CommonHelper;
import com.welsalia.purse.tools.Resource;
import com.welsalia.purse.util.ArithUtils;
import com.welsalia.purse.util.StringUtil;

import java.io.IOException;
import java.io.InputStream;

/**
 * 交易详情
 */
public class DealDetailActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Holds the activity itself and is set in onCreate before any lookup, because every
	 * Resource.getResId call here needs it.
	 */
	private Context context;
	private ImageView backView, tradeTypeIcon;
	private TextView titleView, tradeStatusView, tradeMoneyView, amountView,
			totalAmountView, payToNameView, payToNumberView, createTimeView,
			tradeTypeView, tradeNoView, chargesView;
	/**
	 * fillDetails only ever makes totalAmountLayout visible and only ever hides the two payee
	 * rows, so the layout's own visibility decides every other case.
	 */
	private LinearLayout totalAmountLayout, payToNumberLayout, payToNameLayout;

	/**
	 * Read from the Intent in onCreate; fillDetails uses it without a null check, so it must be
	 * set before initViews runs.
	 */
	private DealInfo dealInfo;
	/**
	 * Stays null unless loadBankIcon decoded an asset; onDestroy recycles it only in that case.
	 */
	private Bitmap bankBitmap; //银行图片

	/**
	 * Views are found by resource name strings rather than generated ids, and fillDetails is
	 * called only after every lookup because it writes to all of these fields.
	 */
	private void initViews() {
		backView = (ImageView) findViewById(Resource.getResId(context,
				"R.id.ibBack"));
		titleView = (TextView) findViewById(Resource.getResId(context,
				"R.id.tvTop_Title"));
		tradeTypeIcon = (ImageView) findViewById(Resource.getResId(context,
				"R.id.ivDealDetail_lgog"));
		tradeStatusView = (TextView) findViewById(Resource.getResId(context,
				"R.id.tvDealDetail_trades_tatus"));
		tradeMoneyView = (TextView) findViewById(Resource.getResId(context,
				"R.id.tvDealDetail_trades_money"));
		amountView = (TextView) findViewById(Resource.getResId(context,
				"R.id.tvDealDetail_amount"));
		totalAmountView = (TextView) findViewById(Resource.getResId(context,
				"R.id.tvDealDetail_totalamount"));
		payToNameView = (TextView) findViewById(Resource.getResId(context,
				"R.id.tvDealDetail_paytoname"));
		payToNumberView = (TextView) findViewById(Resource.getResId(context,
				"R.id.tvDealDetail_paytono"));
		createTimeView = (TextView) findViewById(Resource.getResId(context,
				"R.id.tvDealDetail_createtime"));
		tradeTypeView = (TextView) findViewById(Resource.getResId(context,
				"R.id.tvDealDetail_trade_type"));
		tradeNoView = (TextView) findViewById(Resource.getResId(context,
				"R.id.tvDealDetail_trade_no"));
		chargesView = (TextView) findViewById(Resource.getResId(context,
				"R.id.tvDealDetail_paycharges"));
		totalAmountLayout = (LinearLayout) findViewById(Resource.getResId(
				context, "R.id.llyDealDetail_totalamount"));
		payToNumberLayout = (LinearLayout) findViewById(Resource.getResId(
				context, "R.id.layoutPayToNumber"));
		payToNameLayout = (LinearLayout) findViewById(Resource.getResId(
				context, "R.id.layoutPayToName"));
		fillDetails();
		titleView.setText(getResources().getString(
				Resource.getResId(context, "R.string.pull_deal_title")));
		backView.setOnClickListener(this);
	}
	
	/**
	 * 从assets文件读取银行图片
	 */
	private void loadBankIcon(String bankcode, ImageView imageView, int type){
		// Does nothing without a target view. The asset path is built from the bank code, e.g.
		// code 001 opens bank_mark/deal_icon/001.png.
		if(imageView != null){
			//加载银行logo图标
			if(!StringUtil.isEmpty(bankcode)){
				try {
					String filename = "bank_mark/deal_icon/"+ bankcode +".png";
				
					// A missing asset makes open throw IOException, which is caught below and
					// leaves bankBitmap null, so the fallback icon is shown.
					InputStream ims = getAssets().open(filename);
					if(ims != null){
						// decodeStream returns null for data it cannot decode, which also leads to
						// the fallback icon.
						bankBitmap = BitmapFactory.decodeStream(ims);
					}
					ims.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			// The fallback depends on type: 1 and 2 each have their own drawable, and any other
			// value, such as the 3 passed for type 21, gets the default bank drawable.
			if(bankBitmap != null){
				imageView.setImageBitmap(bankBitmap);
			}else{
				//默认图标
				if(type == 1){
					//取现
					imageView.setImageResource(Resource.getResId(context, "R.drawable.deal_getcash_foreign"));
				}else if(type == 2){
					//转账
					imageView.setImageResource(Resource.getResId(context, "R.drawable.deal_transfer_foreign"));
				}else{
					imageView.setImageResource(Resource.getResId(context, "R.drawable.default_bank"));
				}
			}
		}
	}
	
	/**
	 * Fills every text and image view from dealInfo. The three status blocks at the end cover
	 * separate sets of type codes, so at most one of them writes tradeStatusView. A type or status
	 * with no matching branch keeps whatever the layout shows by default.
	 */
	private void fillDetails() {
		String tradeType = dealInfo.getTradeType();
		// Only types 5 and 7 show the total-amount row.
		if(!StringUtil.isEmpty(tradeType)){
			if("5".equals(tradeType) || "7".equals(tradeType)){
				//转账、外币转账，增加交易总额显示
				totalAmountLayout.setVisibility(View.VISIBLE);
			}
		}
		// A null amount or charge is read as 0.00, so the formatting and subtraction below always
		// have a number to work with.
		String amount = dealInfo.getAmount() == null ? "0.00": dealInfo.getAmount();
		String charges = dealInfo.getCharges() == null ? "0.00": dealInfo.getCharges();
		String feeMethod = dealInfo.getFeeMethod();
		if(!StringUtil.isEmpty(feeMethod)){
			// For fee methods 1 and 2 the shown amount is net of charges, e.g. amount 100.00 with
			// charges 2.50 gives 97.5, shown as 97.50. The total-amount row still shows the
			// unadjusted amount.
			if("1".equals(feeMethod) || "2".equals(feeMethod)){
				amount = String.valueOf(Double.valueOf(amount) - Double.valueOf(charges));//交易金额-手续费
			}
		}
		// The same scaled amount appears twice: with the money unit in amountView and without it
		// in the headline tradeMoneyView.
		amountView.setText(ArithUtils.scale(amount, 2) + getResources().getString(Resource.getResId(context, "R.string.app_money_unit")));
		tradeMoneyView.setText(ArithUtils.scale(amount, 2));
		chargesView.setText(ArithUtils.scale(charges, 2) + getResources().getString(Resource.getResId(context, "R.string.app_money_unit")));

		payToNameView.setText(dealInfo.getTargetName());
		createTimeView.setText(dealInfo.getTradeTime());
		tradeNoView.setText(dealInfo.getTradeNo());
		// Takes the original amount, unscaled, not the net value computed above.
		totalAmountView.setText((dealInfo.getAmount() == null ? "0.00" : dealInfo.getAmount()) + getResources().getString(Resource.getResId(context, "R.string.app_money_unit")));
		// Each branch picks the icon and type label for one trade type code; an unlisted code
		// leaves both as the layout defines them.
		if ("1".equals(dealInfo.getTradeType())) {
			if ("1".equals(dealInfo.getFundFlow())) {// 收款
				tradeTypeView.setText(getResources().getString(
						Resource.getResId(context, "R.string.receiver")));
				tradeTypeIcon.setImageResource(Resource.getResId(context,
						"R.drawable.pay_in"));
			} else {// 付款
				tradeTypeIcon.setImageResource(Resource.getResId(context,
						"R.drawable.pay_out"));
				tradeTypeView.setText(getResources().getString(
						Resource.getResId(context, "R.string.payment")));
			}
		} else if ("2".equals(dealInfo.getTradeType())) {// 钱包转账
			tradeTypeIcon.setImageResource(Resource.getResId(context,
					"R.drawable.pay_welsalia"));
			tradeTypeView.setText(getResources().getString(
					Resource.getResId(context, "R.string.welsalia_wallet_transfer")));
		} else if ("10".equals(dealInfo.getTradeType())) {// 匿名转账
			tradeTypeIcon.setImageResource(Resource.getResId(context,
					"R.drawable.pay_welsalia"));
			tradeTypeView.setText(getResources().getString(
					Resource.getResId(context, "R.string.welsalia_noaccount_transfer")));
		} else if ("3".equals(dealInfo.getTradeType()))  {
			tradeTypeIcon.setImageResource(Resource.getResId(context,
					"R.drawable.pay_b2c"));
			tradeTypeView.setText(getResources().getString(
					Resource.getResId(context, "R.string.balance_payment")));
		}else if ("6".equals(dealInfo.getTradeType())) {// 充值
			tradeTypeIcon.setImageResource(Resource.getResId(context,
					"R.drawable.charge"));
			tradeTypeView.setText(getResources().getString(
					Resource.getResId(context, "R.string.recharge_account")));
		} else if ("4".equals(dealInfo.getTradeType())) {// 取现
			// Types 4, 5 and 21 try a bank logo first; the third argument only chooses the
			// fallback drawable.
			loadBankIcon(dealInfo.getBankCode(), tradeTypeIcon, 1);
			tradeTypeView.setText(getResources().getString(Resource.getResId(context, "R.string.withdrawal")));
		} else if ("5".equals(dealInfo.getTradeType())) {//转账
			loadBankIcon(dealInfo.getBankCode(), tradeTypeIcon, 2);
			tradeTypeView.setText(getResources().getString(
					Resource.getResId(context, "R.string.transfer")));
		}else if("7".equals(dealInfo.getTradeType())){//外币转账
			tradeTypeIcon.setImageResource(Resource.getResId(context,
					"R.drawable.deal_transfer_foreign"));
			tradeTypeView.setText(getResources().getString(
					Resource.getResId(context, "R.string.foreign_transfer")));
		} else if ("9".equals(dealInfo.getTradeType())) {// 现金券充值
			tradeTypeIcon.setImageResource(Resource.getResId(context,
					"R.drawable.deal_coupon"));
			tradeTypeView.setText(getResources().getString(Resource.getResId(context, "R.string.cash_coupon_recharge")));
		} else if ("11".equals(dealInfo.getTradeType())) {
			tradeTypeIcon.setImageResource(Resource.getResId(context,
					"R.drawable.dealtypea"));
			// Types 11 to 19 all follow one pattern: an icon, a label looked up through
			// CommonHelper.getAppString, and both payee rows hidden.
			tradeTypeView.setText(CommonHelper.getAppString("R.string.dealType11"));
			payToNumberLayout.setVisibility(View.GONE);
			payToNameLayout.setVisibility(View.GONE);
		} else if ("12".equals(dealInfo.getTradeType())) {
			tradeTypeIcon.setImageResource(Resource.getResId(context,
					"R.drawable.dealtypea"));
			tradeTypeView.setText(CommonHelper.getAppString("R.string.dealType12"));
			payToNumberLayout.setVisibility(View.GONE);
			payToNameLayout.setVisibility(View.GONE);
		} else if ("13".equals(dealInfo.getTradeType())) {
			tradeTypeIcon.setImageResource(Resource.getResId(context,
					"R.drawable.dealtypea"));
			tradeTypeView.setText(CommonHelper.getAppString("R.string.dealType13"));
			payToNumberLayout.setVisibility(View.GONE);
			payToNameLayout.setVisibility(View.GONE);
		} else if ("14".equals(dealInfo.getTradeType())) {
			tradeTypeIcon.setImageResource(Resource.getResId(context,
					"R.drawable.dealtypeb"));
			tradeTypeView.setText(CommonHelper.getAppString("R.string.dealType14"));
			payToNumberLayout.setVisibility(View.GONE);
			payToNameLayout.setVisibility(View.GONE);
		} else if ("15".equals(dealInfo.getTradeType())) {
			tradeTypeIcon.setImageResource(Resource.getResId(context,
					"R.drawable.dealtypeb"));
			tradeTypeView.setText(CommonHelper.getAppString("R.string.dealType15"));
			payToNumberLayout.setVisibility(View.GONE);
			payToNameLayout.setVisibility(View.GONE);
		} else if ("16".equals(dealInfo.getTradeType())) {
			tradeTypeIcon.setImageResource(Resource.getResId(context,
					"R.drawable.dealtypeb_back"));
			tradeTypeView.setText(CommonHelper.getAppString("R.string.dealType16"));
			payToNumberLayout.setVisibility(View.GONE);
			payToNameLayout.setVisibility(View.GONE);
		} else if ("17".equals(dealInfo.getTradeType())) {
			tradeTypeIcon.setImageResource(Resource.getResId(context,
					"R.drawable.dealtypeb"));
			tradeTypeView.setText(CommonHelper.getAppString("R.string.dealType17"));
			payToNumberLayout.setVisibility(View.GONE);
			payToNameLayout.setVisibility(View.GONE);
		} else if ("18".equals(dealInfo.getTradeType())) {
			tradeTypeIcon.setImageResource(Resource.getResId(context,
					"R.drawable.dealtypeb"));
			tradeTypeView.setText(CommonHelper.getAppString("R.string.dealType18"));
			payToNumberLayout.setVisibility(View.GONE);
			payToNameLayout.setVisibility(View.GONE);
		} else if ("19".equals(dealInfo.getTradeType())) {
			tradeTypeIcon.setImageResource(Resource.getResId(context,
					"R.drawable.dealtypeb_back"));
			tradeTypeView.setText(CommonHelper.getAppString("R.string.dealType19"));
			payToNumberLayout.setVisibility(View.GONE);
			payToNameLayout.setVisibility(View.GONE);
		} else if ("20".equals(dealInfo.getTradeType())) {
			tradeTypeIcon.setImageResource(Resource.getResId(context,
					"R.drawable.pay_b2c"));
			// Type 20 gets the same icon and label as type 3.
			tradeTypeView.setText(getString("R.string.balance_payment"));
		} else if ("21".equals(dealInfo.getTradeType())) {// 网银支付
			loadBankIcon(dealInfo.getBankCode(), tradeTypeIcon, 3);
			tradeTypeView.setText(CommonHelper
					.getAppString("R.string.bank_payment"));
		}
		
		// The payee number is written for every type, even when its row was hidden above.
		payToNumberView.setText(dealInfo .getTargetAccount());

		// Status texts for this group of types; a status code not listed below leaves
		// tradeStatusView unchanged.
		if ("1".equals(dealInfo.getTradeType())
				|| "2".equals(dealInfo.getTradeType())
				|| "10".equals(dealInfo.getTradeType())
				|| "3".equals(dealInfo.getTradeType())
				|| "11".equals(dealInfo.getTradeType())
				|| "12".equals(dealInfo.getTradeType())
				|| "13".equals(dealInfo.getTradeType())
				|| "14".equals(dealInfo.getTradeType())
				|| "15".equals(dealInfo.getTradeType())
				|| "16".equals(dealInfo.getTradeType())
				|| "17".equals(dealInfo.getTradeType())
				|| "18".equals(dealInfo.getTradeType())
				|| "19".equals(dealInfo.getTradeType())
				|| "20".equals(dealInfo.getTradeType())
				|| "21".equals(dealInfo.getTradeType())) {
			if ("0".equals(dealInfo.getTradeStatus())) {// 支付中
				tradeStatusView.setText(getResources().getString(
						Resource.getResId(context,
								"R.string.making_the_payment")));
			} else if ("1".equals(dealInfo.getTradeStatus())) {// 待支付
				tradeStatusView.setText(getResources().getString(
						Resource.getResId(context,
								"R.string.waiting_for_payment")));
			} else if ("2".equals(dealInfo.getTradeStatus())) {//交易成功
				tradeStatusView.setText(getResources().getString(
						Resource.getResId(context,
								"R.string.transaction_success")));
			} else if ("3".equals(dealInfo.getTradeStatus())) {//交易关闭
				tradeStatusView.setText(getResources().getString(
						Resource.getResId(context,
								"R.string.transaction_closed")));
			} else if ("6".equals(dealInfo.getTradeStatus())) {//已退款
				tradeStatusView.setText(getResources().getString(
						Resource.getResId(context,
								"R.string.transaction_refunded")));
			} else if ("7".equals(dealInfo.getTradeStatus()))  {//待出入款
				tradeStatusView.setText(getResources().getString(
						Resource.getResId(context,
								"R.string.transaction_wait_inout")));
			}
		}

		// For types 4, 5 and 7 the status is the type name followed by an outcome word, and the
		// codes differ from the block above: here status 1 means success, while there it means
		// waiting for payment. Statuses 0 and 4 both show processing.
		if ("5".equals(dealInfo.getTradeType())
				|| "4".equals(dealInfo.getTradeType())
				|| "7".equals(dealInfo.getTradeType())) {
			getResources().getString(
					Resource.getResId(context, "R.string.transfer"));
			String typeName;
			if("7".equals(dealInfo.getTradeType())){
				typeName = getResources().getString(Resource.getResId(context, "R.string.foreign_transfer"));
			}else if("4".equals(dealInfo.getTradeType())){
				typeName = getResources().getString(Resource.getResId(context, "R.string.withdrawal"));
			}else{
				typeName = getResources().getString(Resource.getResId(context, "R.string.transfer"));
			}
			if ("0".equals(dealInfo.getTradeStatus())
					|| "4".equals(dealInfo.getTradeStatus())) {// 处理中
				tradeStatusView
						.setText(typeName
								+ getResources().getString(
										Resource.getResId(context,
												"R.string.processing")));
			} else if ("1".equals(dealInfo.getTradeStatus())) {// 成功
				tradeStatusView
						.setText(typeName
								+ getResources().getString(
										Resource.getResId(context,
												"R.string.success")));
			} else if ("2".equals(dealInfo.getTradeStatus())) {// 失败
				tradeStatusView
						.setText(typeName
								+ getResources().getString(
										Resource.getResId(context,
												"R.string.lost")));
			} else if ("3".equals(dealInfo.getTradeStatus())) {// 已取消
				tradeStatusView
						.setText(typeName
								+ getResources().getString(
										Resource.getResId(context,
												"R.string.cancel")));
			}
		}
		// Types 6 and 9 show a status only for codes 0 and 1, and a successful recharge also hides
		// both payee rows.
		if ("6".equals(dealInfo.getTradeType())
				|| "9".equals(dealInfo.getTradeType())) {// 充值
			if ("0".equals(dealInfo.getTradeStatus())) {// 待充值
				tradeStatusView.setText(getResources().getString(
						Resource.getResId(context, "R.string.request_to_recharge")));
			} else if ("1".equals(dealInfo.getTradeStatus())) {// 充值成功
				tradeStatusView.setText(getResources().getString(
						Resource.getResId(context, "R.string.recharge_successfully")));
				payToNumberLayout.setVisibility(View.GONE);
				payToNameLayout.setVisibility(View.GONE);
			}
		}
	}
	
	@Override
	public void onClick(View view) {
		// Compares against the id resolved by name, the same way initViews looked the view up.
		if (view.getId() == Resource.getResId(context, "R.id.ibBack")) {
			finish();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must be set before setContentView because the layout id is resolved through it.
		context = this;
		setContentView(Resource.getResId(context, "R.layout.activity_deal_detail"));
		application.addActivity(this);// 添加至Activity栈
		// Without the DealInfo extra the activity shows a toast and finishes; the return skips
		// initViews, which would otherwise read the null object.
		if(getIntent() != null){
			dealInfo = (DealInfo) getIntent().getSerializableExtra("dealInfo");
			if(dealInfo == null){
				showToast(getResources().getString(Resource.getResId(context, "R.string.message_error")));
				this.finish();
				return;
			}
		}
		initViews();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		application.removeActivity(this);// 从栈中移除
		// Only a bitmap decoded by loadBankIcon is recycled; images set by resource id are not
		// held in this field.
		if(bankBitmap != null){
			bankBitmap.recycle(); //释放Bitmap资源
		}
	}
}
