/*
 * Parses the exchange-rate list and takes its first entry as the chosen currency. It copies that
 * entry's name, code, rate and unit into NewGetCashActivity, where AmountTextWatcher uses the rate
 * and unit for conversion, and it labels the currency button.
 */
package com.welsalia.purse.activity.newwithdraw;

import com.welsalia.purse.model.Exchange;
import com.welsalia.purse.net.CallbackListener;
import com.welsalia.purse.tools.Resource;

class ExchangeCallback implements CallbackListener {
    final NewGetCashActivity activity;

    ExchangeCallback(NewGetCashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String json) {
        activity.closeFrameDialog();

        activity.exchanges = Exchange.parseJson(json);

        // An empty or null list leaves the earlier currency, rate and unit in place.
        if (activity.exchanges != null && activity.exchanges.size() > 0) {
            activity.chosenExchange = activity.exchanges.get(0);
            if (activity.chosenExchange != null) {
                activity.exCurrencyName = activity.chosenExchange.getExCurrenCyName();
                activity.currencyCode = activity.chosenExchange.getCxCurrencyCode();
                // Rate and unit must be numeric strings, or Double.valueOf throws
                // NumberFormatException.
                activity.exchangeRate = Double.valueOf(activity.chosenExchange.getRate());
                activity.exchangeUnit = Double.valueOf(activity.chosenExchange.getUnit());
                // For example, name X, unit 100 and rate 6.5 give "X    (100X=6.5", then the app
                // currency string and ")".
                activity.currencyButton.setText(activity.exCurrencyName + "    "
                        + "(" + activity.chosenExchange.getUnit() + activity.exCurrencyName
                        + "=" + activity.exchangeRate
                        + activity.getResources().getString(
                        Resource.getResId(activity.context, "R.string.app_money_type")) + ")");
            }
        }
    }

    /**
     * An error leaves the exchange fields and the progress dialog as they were.
     */
    @Override
    public void onError(Exception e) {

    }
}
