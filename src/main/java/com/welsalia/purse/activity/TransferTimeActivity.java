/*
 * Shows the fee rules for the transfer arrival options, built from a list of ChargeInfo.Charge
 * passed in the intent. onCreate reads the "fromWhere", "isForeign" and "listCharge" extras before
 * initViews, because initViews uses them to decide which rows are visible and then calls
 * fillCharges. fillCharges routes each charge by its method: method 0 fills the "two" row, and
 * also the "real" row when fromWhere is set, while method 1 fills the "next" row. Charges with any
 * other method are ignored.
 */
package com.welsalia.purse.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welsalia.purse.model.ChargeInfo;
import com.welsalia.purse.tools.CommonHelper;
import com.welsalia.purse.tools.Resource;
import com.welsalia.purse.util.ArithUtils;

import java.util.List;

public class TransferTimeActivity extends BaseActivity {
	private Context context;
	private TextView titleView, nextRateView, nextMinFeeView, nextMaxFeeView,
			twoRateView, twoMinFeeView, twoMaxFeeView, realRateView,
			realMinFeeView, realMaxFeeView, arriveType1View, arriveType2View,
			arriveType3View;
	private LinearLayout twoLayout, nextLayout, realLayout;
	/**
	 * Only whether this is null matters; its value is never read.
	 */
	private String fromWhere;
	private List<ChargeInfo.Charge> chargeList;
	/**
	 * When true, the "two" row is hidden; its text views are still filled.
	 */
	private boolean isForeign = false;

	private void initViews() {
		titleView = (TextView) findViewById(Resource.getResId(context, "R.id.tvTop_Title"));
		nextRateView = (TextView) findViewById(Resource.getResId(context, "R.id.tvCashTime_next_rate"));
		nextMinFeeView = (TextView) findViewById(Resource.getResId(context, "R.id.tvCashTime_next_minfee"));
		nextMaxFeeView = (TextView) findViewById(Resource.getResId(context, "R.id.tvCashTime_next_maxfee"));
		twoRateView = (TextView) findViewById(Resource.getResId(context, "R.id.tvCashTime_two_rate"));
		twoMinFeeView = (TextView) findViewById(Resource.getResId(context, "R.id.tvCashTime_two_minfee"));
		twoMaxFeeView = (TextView) findViewById(Resource.getResId(context, "R.id.tvCashTime_two_maxfee"));
		realRateView = (TextView) findViewById(Resource.getResId(context, "R.id.tvCashTime_real_rate"));
		realMinFeeView = (TextView) findViewById(Resource.getResId(context, "R.id.tvCashTime_real_minfee"));
		realMaxFeeView = (TextView) findViewById(Resource.getResId(context, "R.id.tvCashTime_real_maxfee"));
		arriveType1View = (TextView) findViewById(getById("R.id.tv_arrive_type1"));
		arriveType2View = (TextView) findViewById(getById("R.id.tv_arrive_type2"));
		arriveType3View = (TextView) findViewById(getById("R.id.tv_arrive_type3"));
		twoLayout = (LinearLayout) findViewById(Resource.getResId(context, "R.id.llyCashTime_time_two"));
		nextLayout = (LinearLayout) findViewById(Resource.getResId(context, "R.id.llyCashTime_time_next"));
		realLayout = (LinearLayout) findViewById(getById("R.id.llyCashTime_time_real"));
		
		titleView.setText(getResources().getString(Resource.getResId(context, "R.string.transfertimerule_title")));
		// Foreign transfers hide the "two" row.
		if(isForeign){
			twoLayout.setVisibility(View.GONE);
		}
		// Any non-null fromWhere shows the real-time row and relabels all three arrival types;
		// setText with an int loads that string resource.
		if(fromWhere != null){
			realLayout.setVisibility(View.VISIBLE);
			arriveType1View.setText(getById("R.string.getcash_tv_next"));
			arriveType2View.setText(getById("R.string.getcash_tv_normal"));
			arriveType3View.setText(getById("R.string.getcash_tv_realtime"));
		}
		// This must follow the lookups above, because fillCharges writes into those views.
		fillCharges();
		findViewById(getById("R.id.ibBack")).setOnClickListener(new TransferTimeBackListener(this));
	}

	private void fillCharges() {
		// With no list, every fee view keeps its layout text.
		if (chargeList != null) {
			// Charges are applied in list order, so a later charge with the same method overwrites
			// an earlier one's text.
			for (int i = 0; i < chargeList.size(); i++) {
				ChargeInfo.Charge info = chargeList.get(i);
				int chargeType = info.getChargeType();
				int chargeMethod = info.getChargeMethod();
				String rate = info.getRate();
				String minFee = info.getMinFee();
				String maxFee = info.getMaxFee();
				// Method 0 feeds the "two" row, mirrored into the "real" row only when fromWhere
				// is set.
				if (chargeMethod == 0) {
					// A fixed charge shows the rate as an amount with the unit; min and max fees
					// do not apply and show "-".
					if (chargeType == 0) { // 固定收费
						twoRateView.setText(CommonHelper.formatAmountString(rate)
								+ getResources().getString(Resource.getResId(context, "R.string.transfertimerule_tv_unit")));
						twoMinFeeView.setText("-");
						twoMaxFeeView.setText("-");
						if(fromWhere != null){
							realRateView.setText(CommonHelper.formatAmountString(rate)
									+ getResources().getString(Resource.getResId(context, "R.string.transfertimerule_tv_unit")));
							realMinFeeView.setText("-");
							realMaxFeeView.setText("-");
						}
					} else { // 比例收费
						// A proportional rate is a fraction shown as a percentage: a rate of
						// "0.005" times 100.0 gives 0.5, so the view shows formatAmount's
						// rendering of 0.5 followed by "%".
						twoRateView.setText(CommonHelper.formatAmount(ArithUtils.multiply3(
								Double.valueOf(rate), 100.0)) + "%");
						if(fromWhere != null){
							realRateView.setText(CommonHelper.formatAmount(ArithUtils.multiply3(
									Double.valueOf(rate), 100.0)) + "%");
						}
						// For proportional charges, minFee and maxFee must parse as numbers; a
						// value of zero means no limit and shows "-".
						if (Double.valueOf(minFee) == 0) {
							twoMinFeeView.setText("-");
							if(fromWhere != null){
								realMinFeeView.setText("-");
							}
						} else {
							twoMinFeeView.setText(CommonHelper.formatAmountString(minFee)
									+ getResources().getString(Resource.getResId(context, "R.string.transfertimerule_tv_unit")));
							if(fromWhere != null){
								realMinFeeView.setText(CommonHelper.formatAmountString(minFee)
										+ getResources().getString(Resource.getResId(context, "R.string.transfertimerule_tv_unit")));
							}
						}

						if (Double.valueOf(maxFee) == 0) {
							twoMaxFeeView.setText("-");
							if(fromWhere != null){
								realMaxFeeView.setText("-");
							}
						} else {
							twoMaxFeeView.setText(CommonHelper.formatAmountString(maxFee)
									+ getResources().getString(Resource.getResId(context, "R.string.transfertimerule_tv_unit")));
							if(fromWhere != null){
								realMaxFeeView.setText(CommonHelper.formatAmountString(maxFee)
										+ getResources().getString(Resource.getResId(context, "R.string.transfertimerule_tv_unit")));
							}
						}
					}
				}
				// Method 1 feeds only the "next" row; it is never mirrored into the "real" row.
				if (chargeMethod == 1) {
					if (chargeType == 0) { // 固定收费
						nextRateView.setText(CommonHelper.formatAmountString(rate)
								+ getResources().getString(Resource.getResId(context, "R.string.transfertimerule_tv_unit")));
						nextMinFeeView.setText("-");
						nextMaxFeeView.setText("-");
					} else { // 比例收费
						nextRateView.setText(CommonHelper.formatAmount(ArithUtils.multiply3(
								Double.valueOf(rate), 100.0)) + "%");
						if (Double.valueOf(minFee) == 0) {
							nextMinFeeView.setText("-");
						} else {
							nextMinFeeView.setText(CommonHelper.formatAmountString(minFee)
									+ getResources().getString(Resource.getResId(context, "R.string.transfertimerule_tv_unit")));
						}
						if (Double.valueOf(maxFee) == 0) {
							nextMaxFeeView.setText("-");
						} else {
							nextMaxFeeView.setText(CommonHelper.formatAmountString(maxFee)
									+ getResources().getString(Resource.getResId(context, "R.string.transfertimerule_tv_unit")));
						}
					}
				}
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(Resource.getResId(context,
				"R.layout.activity_transfertime_rule"));
		application.addActivity(this);
		if (getIntent() != null) {
			fromWhere = getIntent().getStringExtra("fromWhere");
			isForeign = getIntent().getBooleanExtra("isForeign", false);
			// The cast is unchecked: "listCharge" must hold a serializable list of
			// ChargeInfo.Charge.
			chargeList = (List<ChargeInfo.Charge>) getIntent()
					.getSerializableExtra("listCharge");
		}
		initViews();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		application.removeActivity(this);
	}

}
