/*
 * Lets the user enter an amount for the receiving QR code and returns it to the caller. On open it
 * asks the server for the charge limits, and ChargeInfoCallback4 receives the reply. checkAmount
 * reads those limits from chargeInfo. The confirm button is enabled while the amount field holds
 * text. Tapping it validates the amount and passes it back with result code 999.
 */
package com.welsalia.purse.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.welsalia.purse.customcontrol.ClearEditText;
import com.welsalia.purse.net.HttpRequester;
import com.welsalia.purse.net.RequestParams;
import com.welsalia.purse.model.ChargeInfo;
import com.welsalia.purse.tools.Resource;
import com.welsalia.purse.util.CryptoUtils;
import com.welsalia.purse.util.RsaUtils;
import com.welsalia.purse.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

public class UserQcodeSetMoneyActivity extends BaseActivity implements View.OnClickListener {
    private ImageView backImage;

    private TextView titleView;
    ClearEditText amountEdit;
    private Button sureButton;
    private TextView remarkMoneyView;
    Handler handler = new UserQcodeSetMoneyHandler(this);
    private HttpRequester requestHelper;
    /**
     * Null until the limits arrive; checkAmount refuses every amount while it is null.
     */
    ChargeInfo chargeInfo;
    Context context;
    int unusedCount = 0;
    TextWatcher amountWatcher = new SetMoneyTextWatcher(this);

    /**
     * Checks run in order: empty, format, not above zero, limits not loaded, below the minimum,
     * above the maximum. For example, with a minimum of 1 and a maximum of 5000, "0.5" passes the
     * format and zero checks but fails the minimum, and "6000" fails the maximum.
     */
    private boolean checkAmount(String strAmount) {
        if (StringUtil.isEmpty(strAmount)) {
            this.showToast(this.getResources().getString(Resource.getResId(context, "R.string.addcash_code_notnull_amount")));
            return false;
        } else if (!StringUtil.isValidAmount(strAmount)) {
            this.showToast(this.getResources().getString(Resource.getResId(context, "R.string.input_amount_error")));
            return false;
        } else {
            // Parsing follows the isValidAmount check.
            double amount = Double.valueOf(strAmount);
            if (amount <= 0) {
                this.showToast(this.getResources().getString(Resource.getResId(context, "R.string.amount_not_less_equal_0")));
                return false;
            } else {
                if (chargeInfo == null) {
                    this.showToast(this.getResources().getString(Resource.getResId(context, "R.string.get_charge_and_amount_exception")));
                    return false;
                }

                double perMax = chargeInfo.getMaxMoney();

                if (amount < chargeInfo.getMinMoney()) {
                    this.showToast(this.getResources().getString(Resource.getResId(context, "R.string.less_once_money")));
                    return false;
                } else if (amount > perMax) {
                    this.showToast(this.getResources().getString(Resource.getResId(context, "R.string.more_once_money")));
                    return false;
                }
            }
        }
        return true;
    }

    private void initViews() {

        backImage = (ImageView) findViewById(getById("R.id.ibBack"));
        backImage.setOnClickListener(new UserQcodeSetMoneyBackListener(this));

        titleView = (TextView)this.findViewById(Resource.getResId(context, "R.id.tvTop_Title"));
        amountEdit = (ClearEditText)this.findViewById(Resource.getResId(context, "R.id.edtSetAmount"));
        setPricePoint(amountEdit);
        remarkMoneyView = (TextView)this.findViewById(Resource.getResId(context, "R.id.tvRemarkMoney"));
        titleView.setText(this.getResources().getString(Resource.getResId(context, "R.string.userqcode_title")));

        sureButton = (Button) findViewById(getById("R.id.sure"));
        sureButton.setOnClickListener(this);
        setLayoutParams(sureButton);

        // The limits request starts before the watcher is attached; updateSureButton then sets the
        // initial disabled state.
        loadChargeLimit();
        amountEdit.addTextChangedListener(amountWatcher);
        updateSureButton();
    }

    /**
     * 请求充值限制
     */
    private void loadChargeLimit() {
        // Uses the inherited network flag without checking connectivity again.
        if (!isNetworkAvailable) {
            this.showToast(this.getResources().getString(Resource.getResId(context, "R.string.net_no")));
        } else {
            Map<String, String> reqData = new HashMap<String, String>();
            // The transfer type "5" is DES-encrypted with a key obtained by RSA-decrypting the
            // user's dKey, and is sent under the key spelled "tranferType".
            reqData.put("tranferType", CryptoUtils.desEncrypt("5", RsaUtils.decrypt(application.getUserInfo().getdKey())));

            RequestParams params = new RequestParams();
            params.put("reqData", reqData);

            requestHelper.requestAsync("https://mobile.wallet.example/getChargeAndLimit.htm", params, new ChargeInfoCallback4(this), true, true);
        }
    }

    public void updateSureButton(){
        // Reads the untrimmed text, so spaces alone enable the button; checkAmount then trims them
        // and rejects the empty result.
        if (!StringUtil.isEmpty(amountEdit.getText().toString())){
            sureButton.setBackgroundResource(getById("R.drawable.background_red"));
            sureButton.setEnabled(true);
        }else {
            sureButton.setBackgroundResource(getById("R.drawable.buttonbg_round1"));
            sureButton.setEnabled(false);
        }
    }


    @Override
    public void onClick(View v) {
        Intent intent;
        if (v.getId() == Resource.getResId(context, "R.id.sure")) {
            String strAmount = amountEdit.getText().toString().trim();
            if (!checkAmount(strAmount)) {
                return;
            }
            // The intent only carries the result: UserQcodeActivity reads its "amount" extra.
            intent=new Intent(this, UserQcodeActivity.class);
            intent.putExtra("amount", strAmount);
            intent.putExtra("fromWhere", "UserQcodeSetMoneyActivity");
            // Result code 999 matches the caller's request code, although the caller checks only
            // the request code.
            this.setResult(999, intent);
            this.finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = this;
        this.setContentView(Resource.getResId(context, "R.layout.activity_user_qcode_setmoney"));
        application.addActivity(this);

        requestHelper = new HttpRequester(this);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        application.removeActivity(this);
    }

}
