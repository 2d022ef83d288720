/*
 * Refreshes the foreign-transfer screen when the payout-time radio choice changes: it swaps the
 * cash-time remark and, if a positive amount is entered, recomputes the converted amount and
 * service charge and rewrites the local-amount field.
 */
package com.welsalia.purse.activity;

import android.widget.RadioGroup;

import com.welsalia.purse.config.AppFlags;
import com.welsalia.purse.tools.Resource;
import com.welsalia.purse.util.ArithUtils;
import com.welsalia.purse.util.StringUtil;

class TransferForeignNextCheckedListener implements RadioGroup.OnCheckedChangeListener {
	
	final TransferForeignNextActivity activity;
	
	TransferForeignNextCheckedListener(TransferForeignNextActivity activity){
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Any id other than twoTimeButton's, including -1 for a cleared group, selects the second
		// remark.
		if (checkedId == activity.twoTimeButton.getId()) {
			activity.cashTimeView.setText(activity.getResources().getString(Resource.getResId(activity.context, "R.string.getcash_tv_cashtime_remark")));
		} else {
			activity.cashTimeView.setText(activity.getResources().getString(Resource.getResId(activity.context, "R.string.getcash_tv_cashtime_remark2")));
					   
		}
		String amount = activity.foreignAmountEdit.getText().toString().trim();
		if (!StringUtil.isEmpty(amount)&& StringUtil.isNumeric(amount)&& Double.valueOf(amount)>0) {
			// The foreign amount is multiplied by exchangeRate and divided by exchangeUnit, so 100
			// at rate 650 per unit 100 gives 650.
			activity.convertedAmountText = ArithUtils.divideDefault(
					ArithUtils.multiply2(amount,String.valueOf(activity.exchangeRate)), 
					String.valueOf(activity.exchangeUnit));
					activity.computeServiceCharge();
					
					// Version "1" shows the converted amount alone; other versions add
					// serviceCharge after computeServiceCharge has run, both rounded to two
					// places.
					if ("1".equals(AppFlags.version)) {
						activity.chinaAmountEdit.setText(ArithUtils.scale(String.valueOf(activity.convertedAmountText), 2));
					
					}else{
						activity.chinaAmountEdit.setText(ArithUtils.scale(
						ArithUtils.add2(String.valueOf(activity.convertedAmountText), 
						String.valueOf(activity.serviceCharge)), 2)+"");
				}
		
		}
		
	}

}
