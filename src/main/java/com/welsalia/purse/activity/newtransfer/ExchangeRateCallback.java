/*
 * Applies the exchange-rate response to the foreign transfer screen. It calls checkBindCard, then
 * takes the first parsed Exchange as the selected currency. Its name, rate and unit go into the
 * fields AmountTextWatcher converts with, and the currency label and a rate line are shown. An
 * empty or unparseable list leaves the earlier values in place.
 */
package com.welsalia.purse.activity.newtransfer;

import com.welsalia.purse.model.Exchange;
import com.welsalia.purse.net.CallbackListener;

class ExchangeRateCallback implements CallbackListener{

	final NewTransferForeignNextActivity activity;

	ExchangeRateCallback(NewTransferForeignNextActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onError(Exception err) {
		
	}

	@Override
	public void onSuccess(String results) {
		activity.checkBindCard();
		activity.exchangeList = Exchange.parseJson(results);
		if (activity.exchangeList != null){
			if (activity.exchangeList.size() > 0){
				activity.selectedExchange = activity.exchangeList.get(0);
				if (activity.selectedExchange != null){
					activity.currencyName = activity.selectedExchange.getExCurrenCyName();
					activity.rate = Double.valueOf(activity.selectedExchange.getRate());
					activity.unit = Double.valueOf(activity.selectedExchange.getUnit());
					activity.setTextValues(activity.wbText1, activity.currencyName);
					// Joins the unit, the name, "=", the rate and the money-type string in
					// parentheses, e.g. unit 100 and rate 650 give "(100<name>=650.0<money
					// type>)".
					activity.wbText2.setText("("+activity.selectedExchange.getUnit()+activity.currencyName
							+"="+activity.rate+activity.getString("R.string.app_money_type")+")");
				}
			}
		}
	}
}
