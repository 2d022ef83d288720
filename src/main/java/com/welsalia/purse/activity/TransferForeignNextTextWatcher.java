/*
 * Keeps the local-currency field in step with the foreign amount as the user types: each change to
 * a positive numeric amount recomputes the converted value and service charge, and emptying the
 * focused field clears the local amount and hides the clear icon.
 */
package com.welsalia.purse.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.welsalia.purse.config.AppFlags;
import com.welsalia.purse.util.ArithUtils;
import com.welsalia.purse.util.StringUtil;

class TransferForeignNextTextWatcher implements TextWatcher {
	
	final TransferForeignNextActivity activity;
	
	TransferForeignNextTextWatcher(TransferForeignNextActivity activity){
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable s) {
		String amount = activity.foreignAmountEdit.getText().toString().trim();
		// Empty, non-numeric or non-positive input leaves the local field unchanged, so text such
		// as "0" keeps the previous value.
		if (!StringUtil.isEmpty(amount)&& StringUtil.isNumeric(amount)&& Double.valueOf(amount)>0) {
			activity.convertedAmountText = ArithUtils.divideDefault(
					ArithUtils.multiply2(amount,String.valueOf(activity.exchangeRate)), 
					String.valueOf(activity.exchangeUnit));
					activity.computeServiceCharge();
					
					if ("1".equals(AppFlags.version)) {
						activity.chinaAmountEdit.setText(ArithUtils.scale(String.valueOf(activity.convertedAmountText), 2));
					
					}else{
						activity.chinaAmountEdit.setText(ArithUtils.scale(
						ArithUtils.add2(String.valueOf(activity.convertedAmountText), 
						String.valueOf(activity.serviceCharge)), 2)+"");
				}
		
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// The focus check skips changes arriving while another view has focus.
		if (activity.foreignAmountEdit.isFocused()) {
			activity.setClearIconVisible(s.length() > 0);
			if (s.length()==0) {
				activity.chinaAmountEdit.setText("");
			}
		}
	}
}
