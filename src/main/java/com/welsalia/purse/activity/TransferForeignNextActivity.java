/*
 * Lets the user pick a foreign currency, enter a foreign amount and choose an arrival option, then
 * works out the CNY amount and service fee and submits the transfer. onCreate creates the
 * requester and reads the CashInfo passed in the intent, then calls initViews. initViews binds the
 * views and starts three requests, for fee and limit rules, exchange rates and account data, each
 * answered by a callback bound to this activity. A currency choice comes back through
 * onActivityResult, which converts the amount, computes the fee and fills the CNY box.
 * validateAmount checks limits, and submitTransfer sends the encrypted request.
 */
package com.welsalia.purse.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.welsalia.purse.config.AppFlags;
import com.welsalia.purse.model.CashInfo;
import com.welsalia.purse.model.ChargeInfo;
import com.welsalia.purse.model.ChargeInfo.Charge;
import com.welsalia.purse.model.Exchange;
import com.welsalia.purse.net.HttpRequester;
import com.welsalia.purse.net.RequestParams;
import com.welsalia.purse.tools.CommonHelper;
import com.welsalia.purse.tools.Resource;
import com.welsalia.purse.util.ArithUtils;
import com.welsalia.purse.util.StringUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 向外币银行卡转账- 选择货币与费用规则，设置汇入金额，页面
 */
public class TransferForeignNextActivity extends BaseActivity {

    /**
     * 上下文
     */
    Context context;

    /**
     * 页面标题
     */
    private TextView titleView;

    /**
     * 外币金额编辑框
     */
    EditText foreignAmountEdit;

    /**
     * 人民币金额编辑框
     */
    EditText chinaAmountEdit;

    /**
     * 余额显示
     */
    TextView hasMoneyView;

    /**
     * 备注提醒金额
     */
    TextView remarkMoneyView;

    /**
     * 费用规则说明
     */
    private TextView ruleView;

    /**
     * 到账时间
     */
    TextView cashTimeView;

    /**
     * 到账时间组控件
     */
    private RadioGroup timeGroup;

    /**
     * twoTime 到账选项
     */
    RadioButton twoTimeButton;

    /**
     * 次日到账
     */
    private RadioButton nextTimeButton;

    /**
     * 币种选择按钮
     */
    Button moneyTypeButton;

    /**
     * 提交信息按钮
     */
    Button commitButton;

    /**
     * 转账记录实体
     */
    CashInfo cashInfo;

    /**
     * 网络请求所用类
     */
    private HttpRequester requester;

    /**
     * 选择到账方式
     */
    private int chargeMethod;

    /**
     * 收费类型
     */
    private int chargeType;

    /**
     * 当前所选择的外币类型的索引
     */
    private int selectedExchangeIndex;

    /**
     * 人民币金额
     */
    String convertedAmountText = "0";

    /**
     * 所选外币类型
     */
    String selectedCurrencyName = "";

    /**
     * 手续费
     */
    double serviceCharge = 0;

    /**
     * 单日最大限额
     */
    String dayMaxMoney = "0";

    /**
     * 单笔最大限额
     */
    private double maxMoney ;

    /**
     * 单笔最小限额
     */
    private double minMoney ;

    /**
     * 提交状态
     */
    int submitState = 0;

    /**
     * 提交令牌
     */
    String token;

    /**
     * 费用规则
     */
    ChargeInfo chargeInfo;

    /**
     * 费用比率
     */
    private double chargeRate = 0;

    /**
     * 费用的最小值
     */
    private double minFee = 0;

    /**
     * 费用的最大值
     */
    private double maxFee = 0;


    /**
     * 进行handle处理
     */
    Handler handler = new TransferForeignNextHandler(this);
    /**
     * 汇率列表
     */
    List<Exchange> exchanges;

    /**
     * 选中的选项内容
     */
    Exchange selectedExchange;
    int exchangeCount;

    /**
     * 汇率
     */
    double exchangeRate;
    /**
     * 汇率单元，如 100 VND = 0.27 CNY，中的100
     */
    double exchangeUnit;
    /**
     * 初始化控件
     */
    private void initViews() {
        titleView = (TextView) findViewById(Resource.getResId(context, "R.id.tvTop_Title"));

        foreignAmountEdit = (EditText) findViewById(Resource.getResId(context, "R.id.edtTransferForeignNext_foreignamount"));

        setPricePoint(foreignAmountEdit);

        chinaAmountEdit = (EditText) findViewById(Resource.getResId(context, "R.id.edtTransferForeignNext_chinaAmount"));

        hasMoneyView = (TextView) findViewById(Resource.getResId(context, "R.id.tvTransferForeignNext_hasMoney"));
        remarkMoneyView = (TextView) findViewById(Resource.getResId(context, "R.id.tvTransferForeignNext_remarkMoney"));
        ruleView = (TextView) findViewById(Resource.getResId(context, "R.id.tvTransferForeignNext_rule"));
        cashTimeView = (TextView) findViewById(Resource.getResId(context, "R.id.tvTransferForeignNext_cashtime"));
        timeGroup = (RadioGroup) findViewById(Resource.getResId(context, "R.id.rbtTransferForeignNext_Time"));
        twoTimeButton = (RadioButton) findViewById(Resource.getResId(context, "R.id.rbtTransferForeignNext_twoTime"));
        nextTimeButton = (RadioButton) findViewById(Resource.getResId(context, "R.id.rbtTransferForeignNext_nextTime"));
        moneyTypeButton = (Button) findViewById(Resource.getResId(context, "R.id.btnTransferForeignNext_moneyType"));
        commitButton = (Button) findViewById(Resource.getResId(context, "R.id.btnTransferForeignNext_commit"));
        // The rule text is wrapped in <u> tags and parsed with Html.fromHtml so it shows
        // underlined; it is also made clickable below.
        ruleView.setText(Html.fromHtml("<u>" + getResources().getString(Resource.getResId(context, "R.string.getcash_tv_cashtime_rule")) + "</u>"));

        titleView.setText(getResources().getString(Resource.getResId(context, "R.string.transferforeign_title")));

        // The three listeners are field initializers, so they already exist here even though they
        // are declared further down the class.
        moneyTypeButton.setOnClickListener(clickListener);
        commitButton.setOnClickListener(clickListener);
        ruleView.setOnClickListener(clickListener);
        timeGroup.setOnCheckedChangeListener(checkedListener);

        // Index 2 of getCompoundDrawables is the right-hand drawable, in the order left, top,
        // right, bottom.
        clearIconDrawable = foreignAmountEdit.getCompoundDrawables()[2];

        if (clearIconDrawable == null) {
            clearIconDrawable = getResources().getDrawable(
                    Resource.getResId(context, "R.drawable.edt_cancel"));
        }

        // A drawable passed to setCompoundDrawables is drawn using its own bounds, so its
        // intrinsic size is set once here.
        clearIconDrawable.setBounds(0, 0, clearIconDrawable.getIntrinsicWidth(),
                clearIconDrawable.getIntrinsicHeight());
        // 默认隐藏清除图标
        setClearIconVisible(false);
        foreignAmountEdit.addTextChangedListener(textWatcher);

        // All three requests start here, so requester must already exist; onCreate creates it
        // before calling initViews. Only the fee request opens a loading dialog.
        loadChargeAndLimit();
        loadExchangeRate();
        loadAccountInfo();
    }

    /**
     * 根据提现方式更改可按的状态
     */
    final void applyChargeMethods(){
        // Changes the arrival options only when exactly one charge rule is returned. A rule with
        // method 0 keeps the two-time button and hides the next-day one, and method 1 does the
        // reverse. With a null list or two or more rules, both buttons stay as laid out.
        // chargeInfo must already be loaded when this is called.
        List<Charge> charges = chargeInfo.getListCharge();
        if(null != charges){
            for (int i = 0 ; i<charges.size();i++){
                //当提现方式只有一种组合时，更改另外一种提现方式为不可见的状态
                if(charges.size() == 1){
                    Charge charge = charges.get(i);
                    if(null != charge && 0 == charge.getChargeMethod()){
                        twoTimeButton.setClickable(true);
                        nextTimeButton.setVisibility(View.GONE);
                    }
                    if(null != charge && 1 == charge.getChargeMethod()){
                        nextTimeButton.setClickable(true);
                        twoTimeButton.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * 获取费用与限额等信息
     */
    private void loadChargeAndLimit() {
        // Without a network only a toast is shown, so chargeInfo stays null and validateAmount
        // rejects every submission.
        if (!isNetworkAvailable) {
            showToast(getResources().getString(Resource.getResId(context, "R.string.net_no")));
        } else {
            showFrameDialog(this, "");
            Map<String, String> param = new HashMap<String, String>();
            // A fixed transfer type is sent inside the reqData map, and the reply goes to
            // ChargeInfoCallback3.
            param.put("tranferType", "6");
            RequestParams params = new RequestParams();
            params.putMap("reqData", param);
            requester.requestWithCallback("https://mobile.wallet.example/getChargeAndLimit.htm",
                    params, new ChargeInfoCallback3(TransferForeignNextActivity.this), true,
                    true);
        }
    }

    /**
     * 加载汇率
     */
    private void loadExchangeRate() {
        if (!isNetworkAvailable) {
            showToast(getResources().getString(Resource.getResId(context, "R.string.net_no")));
        } else {
            Map<String, String> param = new HashMap<String, String>();
            // Rates are requested against CNY, which matches the CNY amount this page computes.
            param.put("currencyCode", "CNY");
            RequestParams params = new RequestParams();
            params.putMap("reqData", param);
            requester.requestWithCallback("https://mobile.wallet.example/getExchangeRate.htm", params,
                    new ExchangeCallback(TransferForeignNextActivity.this), true, true);
        }
    }

    /**
     * 加载账户信息
     */
    private void loadAccountInfo() {
        if (!isNetworkAvailable) {
            showToast(getResources().getString(Resource.getResId(context,
                    "R.string.net_no")));
        } else {
            RequestParams params = new RequestParams();
            params.put("reqData", "0");
            requester.requestWithCallback("https://mobile.wallet.example/userAccountInfo.htm", params,
                    new BalanceCallback4(TransferForeignNextActivity.this), true, true);
        }
    }

    /**
     * 打开币种选择列表
     */
    final void openCurrencyList() {
        Intent intent = new Intent(this, ShowListActivity.class);
        // The whole exchange list is passed as a Serializable extra. The chosen position comes
        // back as chooseExchangeIndex under request code 9990, the code onActivityResult matches.
        intent.putExtra("listExchanges", (Serializable) exchanges);
        intent.putExtra("title", getResources().getString(Resource.getResId(context, "R.string.select_currency")));
        startActivityForResult(intent, 9990);
    }

    /**
     * 计算手续费
     */
    final void computeServiceCharge() {
        // convertedAmountText must already hold the new CNY amount. If chargeInfo has not loaded
        // or the charge list is null, serviceCharge keeps its previous value.
        List<Charge> charges = chargeInfo == null ? null : chargeInfo.getListCharge();
        // The checked radio button picks the method, 1 for next-day and 0 otherwise. Only the
        // first rule in the list with that method is used.
        if(nextTimeButton.isChecked()){
            chargeMethod = 1;
        }else{
            chargeMethod = 0;
        }
        if(null != charges){
            for (int i = 0 ; i < charges.size() ; i++){
                Charge charge = charges.get(i);
                if(null != charge && chargeMethod ==charge.getChargeMethod()){
                    chargeType = charge.getChargeType();
                    // The rate and fee bounds are parsed from the matching rule and kept in
                    // fields, so a later call that finds no matching rule reuses the last values.
                    chargeRate = Double.valueOf(charge.getRate());
                    minFee = Double.valueOf(charge.getMinFee());
                    maxFee = Double.valueOf(charge.getMaxFee());
                    break;
                }
            }
            // With chargeType 1 the fee grows with the amount and is then clamped to minFee and
            // maxFee. Any other type takes the rate itself as a fixed fee.
            if(1 == chargeType){
                // With version "0" the fee is grossed up as amount × rate ÷ (1 − rate): 100 CNY at
                // 0.01 gives 1 ÷ 0.99 ≈ 1.0101 before truncation. Any other version uses 100 ×
                // 0.01 = 1.
                if("0".equals(AppFlags.version)) {
                    serviceCharge = ArithUtils.truncate(ArithUtils.divideDefault(
                            ArithUtils.multiply(convertedAmountText, String.valueOf(chargeRate)), String.valueOf(1 - chargeRate)));
                }else{
                    serviceCharge = ArithUtils.truncate(ArithUtils.multiply3(Double.valueOf(convertedAmountText),chargeRate));
                }
                // Clamp example: with minFee 5 and maxFee 50, a computed 1.01 becomes 5 and a
                // computed 80 becomes 50.
                if (serviceCharge < minFee) {
                    serviceCharge = minFee;
                }else if(serviceCharge > maxFee){
                    serviceCharge = maxFee;
                }
            }else{
                serviceCharge = Double.valueOf(chargeRate);
            }
        }
    }

    /**
     * 验证数据的正确性
     * @return 数据是否有效
     */
    final boolean validateAmount() {
        // Only the CNY box is checked against the limits; the foreign box is checked just for
        // presence and amount format. Any failure shows one toast and leaves the result false.
        boolean checkFlag = false;

        String foreignAmount = foreignAmountEdit.getText().toString().trim();
        String chinaAmountText = chinaAmountEdit.getText().toString().trim();

        // The limits come from chargeInfo, so nothing can pass until the fee request has been
        // answered.
        if (chargeInfo == null) {
            showToast(getResources().getString(
                    Resource.getResId(context, "R.string.message_error")));

        } else if (StringUtil.isEmpty(foreignAmount)) {
            showToast(getResources()
                    .getString(
                            Resource.getResId(context,
                                    "R.string.transferforeign_tv_foreignamount")).replace(":", "")
                    + getResources().getString(
                    Resource.getResId(context, "R.string.no_null")));

        } else if(!StringUtil.isAmount(foreignAmount)){
            showToast(getResources().getString(
                    Resource.getResId(context, "R.string.input_amount_error")));
        }else {
            maxMoney = chargeInfo.getMaxMoney();
            minMoney = chargeInfo.getMinMoney();

            double chinaAmount;
            // An empty CNY box counts as 0, which the next check rejects.
            if (StringUtil.isEmpty(chinaAmountText)) {
                chinaAmount = 0;
            } else {
                chinaAmount = Double.valueOf(chinaAmountText);
            }

            if (chinaAmount <= 0) {
                showToast(getResources().getString(
                        Resource.getResId(context, "R.string.transferdinpay_less_zero")));

            } else if (dayMaxMoney != null) {
                // When a day limit is set it is checked before the per-transfer bounds, and with
                // version "1" the fee is added first. For a limit of 5000, an amount of 4990 and a
                // fee of 20, the total of 5010 fails even though the amount alone fits.
                double realCashAmount  = "1".equals(AppFlags.version) ? chinaAmount + serviceCharge : chinaAmount;
                if (chinaAmount > Double.valueOf(dayMaxMoney)||realCashAmount>Double.valueOf(dayMaxMoney)) {
                    showToast(getResources().getString(
                            Resource.getResId(context, "R.string.transferforeign_tv_over_day_max_money")));

                } else if (chinaAmount < minMoney) {
                    showToast(getResources().getString(
                            Resource.getResId(context, "R.string.transferdinpay_less_once_money")));

                } else if (chinaAmount > maxMoney) {
                    showToast(getResources().getString(Resource.getResId(context, "R.string.transferforeign_tv_over_max_money")));

                } else {
                    // chargeMethod is only raised to 1 here and never reset to 0; otherwise it
                    // keeps the value computeServiceCharge last set from the same radio button.
                    if (nextTimeButton.isChecked()) {
                        chargeMethod = 1;
                    }
                    checkFlag = true;
                }
            } else if (chinaAmount < minMoney) {
                // Without a day limit, the same per-transfer minimum and maximum still apply.
                showToast(getResources().getString(
                        Resource.getResId(context, "R.string.transferdinpay_less_once_money")));

            } else if (chinaAmount > maxMoney) {
                showToast(getResources().getString(Resource.getResId(context, "R.string.transferforeign_tv_over_max_money")));

            } else {
                if (nextTimeButton.isChecked()) {
                    chargeMethod = 1;
                }
                checkFlag = true;
            }
        }
        return checkFlag;
    }

    /**
     * 提交转账信息
     */
    final void submitTransfer() {
        if (!isNetworkAvailable) {

            showToast(getResources().getString(Resource.getResId(context, "R.string.net_no")));

        } else {
            // The committing dialog is skipped when submitState is 1; onResume sets it back to 0.
            if (submitState != 1) {
                showFrameDialogs(TransferForeignNextActivity.this, getResources()
                        .getString(Resource.getResId(context, "R.string.content_committing")), false);
            }

            // The values on screen are copied into cashInfo first, and the request map is then
            // filled from cashInfo. selectedExchange must have been set by a currency choice
            // before this runs.
            cashInfo.setChargeMethod(String.valueOf(chargeMethod));
            cashInfo.setAmount(chinaAmountEdit.getText().toString().trim());
            cashInfo.setExAmount(foreignAmountEdit.getText().toString().trim());
            cashInfo.setExCurrencyCode(selectedExchange.getCxCurrencyCode());
            cashInfo.setExRate(String.valueOf(selectedExchange.getRate()));
            cashInfo.setServiceCharge(String.valueOf(serviceCharge));

            Map<String, String> param = new HashMap<String, String>();
            param.put("token", token);
            param.put("isForeign", cashInfo.getIsForeign());
            param.put("bankCode", cashInfo.getBankCode());
            param.put("bankName", cashInfo.getBankName());
            param.put("bankAccNo", cashInfo.getBankAccNo());
            param.put("bankAccName", cashInfo.getBankAccName());
            param.put("provinceCode", cashInfo.getProvinceCode());
            param.put("cityCode", cashInfo.getCityCode());
            param.put("chargeMethod", cashInfo.getChargeMethod());
            param.put("amount", cashInfo.getAmount());
            param.put("receiverPhone", "");
            param.put("feeMethod", AppFlags.version);
            // The fee is formatted with two decimals and Locale.US so the separator is always a
            // dot; 1.0101 is sent as "1.01".
            param.put("serviceCharge", String.format(Locale.US, "%.2f", serviceCharge));

            // The SWIFT, address and currency fields are added only when isForeign equals "0";
            // otherwise only the common fields are sent.
            if("0".equals(cashInfo.getIsForeign())){
                param.put("swiftCode", cashInfo.getSwiftCode());
                param.put("openAccBankAddress", cashInfo.getOpenAccBankAddress());
                param.put("receiverAddress", cashInfo.getReceiverAddress());
                param.put("exCurrencyCode", cashInfo.getExCurrencyCode());
                param.put("exRate", cashInfo.getExRate());
                param.put("exAmount", cashInfo.getExAmount());
            }

            RequestParams params = new RequestParams();
            // reqData is encrypted with the logged-in user's dKey, and the reply goes to
            // RequestIdCallback2.
            params.putEncrypted("reqData", param, application.getUserInfo().getdKey());
            requester.requestWithCallback("https://mobile.wallet.example/tranferToBankPrevious.htm", params,
                    new RequestIdCallback2(TransferForeignNextActivity.this), true, true);
        }
    }

    /**
     * 选项改变事件
     */
    private RadioGroup.OnCheckedChangeListener checkedListener = new TransferForeignNextCheckedListener(this);

    /**
     * 点击事件
     */
    private View.OnClickListener clickListener = new TransferForeignNextClickListener2(this);

    /**
     * 输入框change事件
     */
    private TextWatcher textWatcher = new TransferForeignNextTextWatcher(this);

    /**
     * This is the right-hand icon of the foreign amount box. initViews takes it from the layout or
     * falls back to a drawable resource, and setClearIconVisible shows or hides it.
     */
    private Drawable clearIconDrawable;

    /**
     * 设置清除图标是否可见
     * @param isVisible
     */
    protected void setClearIconVisible(boolean isVisible) {
        // Only the right drawable is replaced; the left, top and bottom drawables are read back
        // and passed through unchanged.
        Drawable x = isVisible ? clearIconDrawable : null;
        foreignAmountEdit.setCompoundDrawables(foreignAmountEdit.getCompoundDrawables()[0],
                foreignAmountEdit.getCompoundDrawables()[1], x, foreignAmountEdit.getCompoundDrawables()[3]);
    }

    /**
     * 确认提交过程
     */
    public void setCommitLoading(boolean isLoading) {
        // Hands the commit button, the loading flag and a result callback bound to this activity
        // to CommonHelper.getTokenForButton.
        CommonHelper.getInstance().getTokenForButton(context, commitButton, isLoading, new TransferForeignNextResultCallback(TransferForeignNextActivity.this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {

            case 9990:
                if (resultCode == RESULT_OK) {
                    // If the extra is missing, position 0 is used.
                    int chooseExchangeIndex = data.getIntExtra("chooseExchangeIndex", 0);

                    selectedExchange = exchanges.get(chooseExchangeIndex);

                    if (selectedExchange != null) {
                        // Only one exchange stays marked as chosen: the previous one is cleared
                        // before the new one is set, so the list opens next time with the current
                        // choice marked.
                        if (selectedExchangeIndex != chooseExchangeIndex) {
                            Exchange oldExchange = exchanges.get(selectedExchangeIndex);
                            if (oldExchange != null) {
                                oldExchange.setChoose(false);
                            }
                        }
                        selectedExchange.setChoose(true);
                        selectedExchangeIndex = chooseExchangeIndex;
                        selectedCurrencyName = selectedExchange.getExCurrenCyName();

                        exchangeRate = Double.valueOf(selectedExchange.getRate());
                        exchangeUnit = Double.valueOf(selectedExchange.getUnit());

                        // Label example: unit 100, name VND and rate 0.27 give "VND
                        // (100VND=0.27", then the currency string, then ")".
                        moneyTypeButton.setText(selectedCurrencyName+"    " + "(" + selectedExchange.getUnit()+selectedCurrencyName
                                +"="+exchangeRate+ getResources().getString(Resource.getResId(context, "R.string.app_money_type")) + ")");
                        String foreignAmountText = foreignAmountEdit.getText().toString().trim();
                        // The conversion runs only for a non-empty, valid and positive foreign
                        // amount; otherwise the CNY box keeps its old text.
                        if (!StringUtil.isEmpty(foreignAmountText) && StringUtil.isAmount(foreignAmountText)) {
                            if (Double.valueOf(foreignAmountText) > 0) {
                                // 外汇转换为人民币
                                convertedAmountText = ArithUtils.divideDefault(
                                        ArithUtils.multiply(foreignAmountText, String.valueOf(exchangeRate)), String.valueOf(exchangeUnit));

                                // convertedAmountText, set just above as foreign × rate ÷ unit
                                // (1000 at 0.27 per 100 gives 2.7), must be updated before this
                                // call, which reads it.
                                computeServiceCharge();
                                // With version "1" the box shows only the converted amount.
                                // Otherwise the fee is added, so 2.7 with a fee of 5 shows 7.7
                                // scaled to two decimals.
                                if("1".equals(AppFlags.version)){
                                    chinaAmountEdit.setText(ArithUtils.scale(String.valueOf(convertedAmountText), 2));
                                }else {
                                    chinaAmountEdit.setText(ArithUtils.scale(ArithUtils.add(String.valueOf(convertedAmountText), String.valueOf(serviceCharge)), 2) + "");
                                }
                            }
                        }
                    }
                }
                break;

            default:
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = this;

        setContentView(Resource.getResId(context, "R.layout.activity_transferforeign_next"));

        application.addActivity(this);

        // The requester and cashInfo are set up before initViews, which starts network requests at
        // once; submitTransfer later fills the passed-in cashInfo.
        requester = new HttpRequester(this);

        if (getIntent() != null) {
            cashInfo = (CashInfo)getIntent().getSerializableExtra("cashInfo");
        }

        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        application.removeActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back to the page resets submitState, so the next submit shows the committing
        // dialog again, and calls setCommitLoading(true) again.
        submitState = 0;

        setCommitLoading(true);

    }


}
