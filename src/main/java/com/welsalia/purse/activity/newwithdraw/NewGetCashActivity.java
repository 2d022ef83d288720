/*
 * Runs the screen for withdrawing wallet funds to a bound bank card, with an optional
 * foreign-currency amount converted into the local amount. onCreate wires the views, shows a
 * loading dialog and asks CommonHelper to load account info. chooseDefaultBank picks a card from
 * bankList and passes it to selectBank, which requests that card's fee and limit settings and
 * adapts the timing options. On submit, checkInput validates the entered amount against chargeInfo
 * and dayMaxMoney and fills the shared amount, serviceCharge and chargeMethod fields, which
 * submitRecharge then sends. Bank and currency choices come back from ShowListActivity through
 * onActivityResult.
 */
package com.welsalia.purse.activity.newwithdraw;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.welsalia.purse.activity.BaseActivity;
import com.welsalia.purse.activity.ShowListActivity;
import com.welsalia.purse.bean.BindBankInfo;
import com.welsalia.purse.bean.ThreeCrads;
import com.welsalia.purse.config.AppFlags;
import com.welsalia.purse.config.ResultCode2;
import com.welsalia.purse.customcontrol.ClearEditText;
import com.welsalia.purse.model.ChargeInfo;
import com.welsalia.purse.model.ChargeInfo.Charge;
import com.welsalia.purse.model.Exchange;
import com.welsalia.purse.net.HttpRequester;
import com.welsalia.purse.net.RequestParams;
import com.welsalia.purse.tools.CommonHelper;
import com.welsalia.purse.tools.Resource;
import com.welsalia.purse.util.AppUtils;
import com.welsalia.purse.util.ArithUtils;
import com.welsalia.purse.util.CryptoUtils;
import com.welsalia.purse.util.RsaUtils;
import com.welsalia.purse.util.StringUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 取现业务处理界面
 */
public class NewGetCashActivity extends BaseActivity {
    private TextView titleView, bankNameView, bankNoView, ruleView;
    TextView hasMoneyView, remarkMoneyView, cashTimeRemarkView;
    private ImageView bankIconView, backButton;
    EditText remarkEdit;
    EditText amountEdit;
    private LinearLayout bankChooseLayout;
    private RadioGroup timeRadioGroup;
    private LinearLayout foreignLayout;
    /**
     * chargeType selects the fee formula in computeServiceCharge; chosenIndex is the position in
     * exchanges of the currency currently flagged as chosen, starting at 0.
     */
    private int chargeType, chosenIndex;
    /**
     * Fee settings copied from the Charge entry matching the current method; when no entry
     * matches, they keep their previous values.
     */
    private double chargeRate = 0, minFee = 0, maxFee = 0;
    /**
     * Kept as a field so onDestroy can recycle the last decoded logo.
     */
    private Bitmap logoBitmap;
    BindBankInfo selectedBank;
    List<BindBankInfo> bankList;
    private HttpRequester httpClient;
    /**
     * Static, so submissions from every instance in the process serialize on one monitor; it only
     * guards the call that starts the request.
     */
    private static Object requestLock = new Object();
    private TextWatcher amountWatcher = new AmountTextWatcher(this);
    private View.OnClickListener clickListener = new GetCashClickListener(this);
    private RadioGroup.OnCheckedChangeListener checkedListener = new GetCashCheckedListener(this);
    RadioButton twoTimeRadio;
    RadioButton nextTimeRadio;
    Button commitButton;
    Context context;
    ChargeInfo chargeInfo;
    /**
     * checkInput parses this with Double.valueOf whenever it is non-null, so it must hold a
     * numeric string by the time the user submits.
     */
    String dayMaxMoney = "";
    /**
     * Written by checkInput and computeServiceCharge, then read by submitRecharge, so validation
     * must run before submission.
     */
    double amount = 0, serviceCharge = 0;
    /**
     * 1 when nextTimeRadio is checked, otherwise 0; it is also the key used to find the matching
     * Charge entry.
     */
    int chargeMethod;
    String bindId;
    ThreeCrads threeCards;
    String exCurrencyName = "", currencyCode;
    List<Exchange> exchanges;
    String exchangeAmount = "0", convertedAmount = "0";
    Button currencyButton;
    Exchange chosenExchange;
    /**
     * exchangeRate is the local price of exchangeUnit units of the chosen foreign currency, parsed
     * from the Exchange entry.
     */
    double exchangeRate, exchangeUnit;
    ClearEditText foreignAmountEdit;

    /**
     * 加载银行logo
     */
    private void loadBankLogo(String code, ImageView v) {
        // Does nothing without a target view, so an earlier logo stays on screen.
        if (v != null) {
            // Reset first so that a missing or unreadable asset falls through to the default
            // drawable.
            logoBitmap = null;
            if (!StringUtil.isEmpty(code)) {
                try {
                    // The asset name is built from the bank code; a missing file throws
                    // IOException, which is caught and leaves logoBitmap null.
                    InputStream ins = getAssets().open(
                            "bank_mark/logo/" + code + ".png");
                    if (ins != null) {
                        logoBitmap = BitmapFactory.decodeStream(ins);
                    }
                    ins.close();

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (logoBitmap != null) {
                v.setImageBitmap(logoBitmap);
            } else {
                // Fallback image, used when the code is empty or no logo could be decoded.
                v.setImageResource(Resource.getResId(context,
                        "R.drawable.b3"));
            }
        }
    }

    /**
     * 刷新账户信息
     */
    private void refreshAccount(boolean needRefresh) {
        // needRefresh is passed straight through: initViews passes false, while a result for
        // request code 801 passes true.
        CommonHelper.getInstance().loadAccountInfo(context, new AccountInfoCallback(this), needRefresh);
    }

    /**
     * 请求卡上的充值限额
     */
    private void requestChargeLimit(String tranferType) {
        // The user's stored key is RSA-decrypted into a DES key, and only the transfer type field
        // is DES-encrypted with it.
        String des_key = RsaUtils.decrypt(application.getUserInfo().getdKey());
        Map<String, String> param = new HashMap<String, String>();
        param.put("tranferType",
                CryptoUtils.desEncrypt(tranferType, des_key));
        RequestParams requestParams = new RequestParams();
        requestParams.put("reqData", param);
        // The reply is handled by ChargeInfoCallback, built with this activity.
        httpClient.requestWithCallback(
                "https://api.wallet.example/getChargeAndLimit.htm",
                requestParams, new ChargeInfoCallback(this), true, false,
                null);
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        backButton = (ImageView) findViewById(Resource.getResId(context,
                "R.id.ibBack"));
        titleView = (TextView) findViewById(Resource.getResId(context,
                "R.id.tvTop_Title"));
        bankNameView = (TextView) findViewById(Resource.getResId(context,
                "R.id.tvGetCash_BankName"));
        bankNoView = (TextView) findViewById(Resource.getResId(context,
                "R.id.tvGetCash_BankNo"));
        hasMoneyView = (TextView) findViewById(Resource.getResId(context,
                "R.id.tvGetCash_HasMoney"));
        remarkMoneyView = (TextView) findViewById(Resource.getResId(context,
                "R.id.tvGetCash_RemarkMoney"));
        ruleView = (TextView) findViewById(Resource.getResId(context,
                "R.id.tvGetCash_rule"));
        cashTimeRemarkView = (TextView) findViewById(Resource.getResId(
                context, "R.id.tvGetCash_cashtime_remark"));

        bankChooseLayout = (LinearLayout) findViewById(Resource.getResId(
                context, "R.id.llyGetCash_choose_bank"));
        bankIconView = (ImageView) findViewById(Resource.getResId(context,
                "R.id.ivGetCash_BankIc"));
        amountEdit = (EditText) findViewById(Resource.getResId(context,
                "R.id.edtGetCash_Amount"));
        // Applied to both amount fields, so the same input restriction holds for local and foreign
        // amounts.
        setPricePoint(amountEdit);
        remarkEdit = (EditText) findViewById(Resource.getResId(context,
                "R.id.edtGetCash_remark_des"));
        timeRadioGroup = (RadioGroup) findViewById(Resource.getResId(context,
                "R.id.rbtsGetCash_Time"));
        twoTimeRadio = (RadioButton) findViewById(Resource.getResId(context,
                "R.id.rbtGetCash_TwoTime"));
        nextTimeRadio = (RadioButton) findViewById(Resource.getResId(context,
                "R.id.rbtGetCash_NextTime"));
        commitButton = (Button) findViewById(Resource.getResId(context,
                "R.id.btnGetCash_Commit"));
        setLayoutParams(commitButton);
        foreignLayout = (LinearLayout) findViewById(getById("R.id.foreign_layout"));
        currencyButton = (Button) findViewById(getById("R.id.btnTransferForeignNext_moneyType"));
        foreignAmountEdit = (ClearEditText) findViewById(getById("R.id.edtTransferForeignNext_foreignamount"));
        setPricePoint(foreignAmountEdit);
        // Both amount fields share one watcher instance, so an edit in either one reaches the same
        // handler.
        amountEdit.addTextChangedListener(amountWatcher);
        foreignAmountEdit.addTextChangedListener(amountWatcher);
        currencyButton.setOnClickListener(clickListener);
        // A single click listener serves the currency, commit, bank, rule and back views and must
        // tell them apart itself.
        commitButton.setOnClickListener(clickListener);

        // 银行
        bankChooseLayout.setOnClickListener(clickListener);
        // 规则
        ruleView.setOnClickListener(clickListener);
        // 返回
        backButton.setOnClickListener(clickListener);

        timeRadioGroup.setOnCheckedChangeListener(checkedListener);

        titleView.setText(getResources().getString(
                Resource.getResId(context, "R.string.getcash_title")));
        // The commit button starts grey and disabled; onResume enables it again once the amount
        // field holds text.
        commitButton.setBackgroundResource(getById("R.drawable.buttonbg_round1"));
        commitButton.setEnabled(false);
        // The loading dialog is opened before the account refresh, so the refresh path is where it
        // has to be closed.
        showFrameDialog(context, CommonHelper.getResString(
                "R.string.content_loading"), false);
        refreshAccount(false);

    }

    /**
     * 外汇牌价
     */
    final void requestExchangeRate() {
        Map<String, String> param = new HashMap<String, String>();
        param.put("currencyCode", "CNY"); // 人民币对标外汇
        RequestParams requestParams = new RequestParams();
        requestParams.put("reqData", param);
        // The reply is handled by ExchangeCallback; it fills the list that showCurrencyList passes
        // on.
        httpClient.requestWithCallback(
                "https://api.wallet.example/getExchangeRate.htm", requestParams, new ExchangeCallback(this), false, false, null);
    }

    final void showCurrencyList() {
        Intent intent = new Intent(context, ShowListActivity.class);
        // The cast needs the runtime list to be Serializable, otherwise a ClassCastException is
        // thrown here.
        intent.putExtra("listExchanges", (Serializable) exchanges);
        intent.putExtra("title", getString("R.string.select_currency"));
        // 9990 is the request code that onActivityResult treats as a currency choice.
        startActivityForResult(intent, 9990);
    }

    /**
     * 加载提现银行
     */
    final void showBankList() {
        // Opens the list only after a card has been selected; the current card number lets the
        // list mark it.
        if (selectedBank != null) {
            Intent intent = new Intent(this, ShowListActivity.class);
            intent.putExtra("bankNo", selectedBank.getBankCardNo());
            intent.putExtra("listBank", (Serializable) bankList);
            intent.putExtra("fromWhere", "NewGetCashActivity");
            intent.putExtra("title", getString("R.string.getcash_choose_bankno"));
            // 9999 is the request code that onActivityResult treats as a bank card choice.
            startActivityForResult(intent, 9999);
        }
    }

    /**
     * 显示该银行支持的取现方法
     */
    final void showAvailableChargeMethod() {
        List<Charge> listCharge = chargeInfo.getListCharge();
        if (listCharge != null) {
            for (int i = 0; i < listCharge.size(); i++) {
                // Only a single-entry list changes anything: method 0 leaves the two-time option
                // and hides the next-time one, method 1 does the reverse, and lists with several
                // entries leave both options as they are.
                if (listCharge.size() == 1) {
                    Charge charge = listCharge.get(i);
                    if (charge != null && charge.getChargeMethod() == 0) {
                        twoTimeRadio.setClickable(true);
                        nextTimeRadio.setVisibility(View.GONE);

                    }
                    if (charge != null && 1 == charge.getChargeMethod()) {
                        nextTimeRadio.setClickable(true);
                        twoTimeRadio.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /*
     * 判断用户输入是否合法
     */
    final boolean checkInput() {
        // Returns true only when every check passes; each failed check shows exactly one toast and
        // stops there.
        boolean flag = false;
        String str_amount = amountEdit.getText().toString().trim();
        String description = remarkEdit.getText().toString().trim();
        // Fee and limit data must have arrived before any amount check, because each later check
        // reads chargeInfo.
        if (chargeInfo == null) {
            showToast(getResources().getString(
                    Resource.getResId(context, "R.string.message_error")));
        } else if (StringUtil.isEmpty(str_amount)) {
            showToast(getResources()
                    .getString(
                            Resource.getResId(context,
                                    "R.string.getcash_code_notnull_amount")));
        } else if (!StringUtil.isAmount(str_amount)) {
            showToast(getResources().getString(
                    Resource.getResId(context, "R.string.input_amount_error")));
        } else {
            // The amount field is updated even when a later check fails, so it can hold a rejected
            // value.
            amount = Double.valueOf(str_amount);
            // 卡单笔最大限额
            double max_money = chargeInfo.getMaxMoney();
            // 银行卡最小金额
            double min_money = chargeInfo.getMinMoney();
            if (amount <= 0) {
                showToast(getResources().getString(
                        Resource.getResId(context,
                                "R.string.transferdinpay_less_zero")));
            } else if (dayMaxMoney != null
                    && amount > Double.valueOf(dayMaxMoney)) {
                showToast(getResources()
                        .getString(
                                Resource.getResId(
                                        context,
                                        "R.string.transferforeign_tv_over_day_max_money")));
            } else if (amount < min_money) {
                showToast(getResources()
                        .getString(
                                Resource.getResId(context,
                                        "R.string.transferdinpay_less_once_money")));
            } else if (amount > max_money) {
                showToast(getResources()
                        .getString(
                                Resource.getResId(context,
                                        "R.string.transferdinpay_more_once_money")));
            } else {
                // The fee is only computed for an amount within limits; an amount of 1 against a
                // fee of 2 is rejected with a message that ends in "2.0" plus the currency unit.
                computeServiceCharge();
                if (amount < serviceCharge) {
                    showToast(getResources()
                            .getString(
                                    Resource.getResId(context,
                                            "R.string.transferbanknext_amount_less"))
                            + serviceCharge
                            + getResources()
                            .getString(
                                    Resource.getResId(context,
                                            "R.string.app_money_unit")));
                } else if (!StringUtil.isEmpty(description)
                        && StringUtil.hasIllegalChars(description)) {
                    // 判断 用户输入的友好提示描述 与 规范
                    showToast(getResources()
                            .getString(
                                    Resource.getResId(context,
                                            "R.string.getcash_input_remark_des"))
                            + getResources()
                            .getString(
                                    Resource.getResId(
                                            context,
                                            "R.string.input_content_lawless")));

                } else {
                    flag = true;
                }
            }
        }
        return flag;
    }

    /**
     * 设置服务费
     */
    final void computeServiceCharge() {
        List<Charge> listCharge = chargeInfo.getListCharge();
        // The timing radio decides the method: next-time gives 1, and any other state, including
        // neither button checked, gives 0.
        if (nextTimeRadio.isChecked()) {
            chargeMethod = 1;
        } else {
            chargeMethod = 0;
        }
        if (listCharge != null) {
            // The first non-null entry whose method matches is used; later entries with the same
            // method are ignored.
            for (int i = 0; i < listCharge.size(); i++) {
                Charge charge = listCharge.get(i);
                if (charge != null) {
                    // 根据取现方式，取对应的手续费设置
                    if (chargeMethod == charge.getChargeMethod()) {
                        chargeType = charge.getChargeType();
                        chargeRate = Double.valueOf(charge.getRate());
                        minFee = Double.valueOf(charge.getMinFee());
                        maxFee = Double.valueOf(charge.getMaxFee());
                        break;
                    }
                }
            }
            // Type 1 is a rate fee clamped to a range: for example, 1000 at rate 0.001 gives 1,
            // which is raised to a minFee of 2, while 50000 gives 50, which is cut to a maxFee of
            // 25.
            if (chargeType == 1) {
                serviceCharge = ArithUtils.truncate(ArithUtils
                        .multiply(String.valueOf(amount), String.valueOf(chargeRate)));
                if (serviceCharge < minFee) {
                    serviceCharge = minFee;
                } else if (serviceCharge > maxFee) {
                    serviceCharge = maxFee;
                }
            } else {
                // With a null charge list none of this runs, and serviceCharge keeps its last
                // value.
                serviceCharge = chargeRate; // 费率类型不为1时，费率即为服务费
            }
        }
    }

    /**
     * 绑定银行被选中，执行
     */
    public void onBindBankChanged() {
        // do nothing
    }

    public void selectBank(BindBankInfo selectedBank) {
        if (selectedBank != null) {
            // bindId identifies the card in submitRecharge, so it must be set before a submission.
            bindId = selectedBank.getMemberBindId();
            bankNameView.setText(selectedBank.getBankName());
            setTextValues(bankNoView, selectedBank.getBankCardLastFour());
            loadBankLogo(selectedBank.getBankCode(), bankIconView);
            // A territory flag of "0" requests limits with type "8" and offers only the next-time
            // option, already checked; any other flag uses type "0" with two-time shown and
            // checked.
            if ("0".equals(selectedBank.getTerritoryFlag())) {
                requestChargeLimit("8");
                twoTimeRadio.setVisibility(View.GONE);
                nextTimeRadio.setChecked(true);
                cashTimeRemarkView
                        .setText(getResources()
                                .getString(
                                        Resource.getResId(
                                                context,
                                                "R.string.getcash_tv_cashtime_remark2")));
            } else {
                requestChargeLimit("0");
                twoTimeRadio.setVisibility(View.VISIBLE);
                twoTimeRadio.setChecked(true);
                cashTimeRemarkView
                        .setText(getResources()
                                .getString(
                                        Resource.getResId(
                                                context,
                                                "R.string.getcash_tv_cashtime_remark")));
            }
            // Called after the card's views and limit request are set up, so any override sees the
            // new card.
            onBindBankChanged();
        }
    }

    /**
     * 发送取现请求
     */
    public void submitRecharge(String token) {
        Map<String, String> param = new HashMap<String, String>();
        param.put("token", token);
        param.put("bindId", bindId);
        param.put("chargeMethod", String.valueOf(chargeMethod));
        // Locale.US keeps a dot as the decimal separator whatever the device locale is, and %.2f
        // pads to two places, so 12.5 is sent as "12.50".
        param.put("amount", String.format(Locale.US, "%.2f", amount));
        param.put("serviceCharge", String.format(Locale.US, "%.2f", serviceCharge));
        RequestParams requestParams = new RequestParams();
        // Unlike requestChargeLimit, the whole parameter map is encrypted here with the user's
        // stored key.
        requestParams.putEncrypted("reqData", param, application.getUserInfo().getdKey());
        // Only starting the request is synchronized; the reply is handled later by
        // GetCashRequestCallback.
        synchronized (requestLock) {
            httpClient.requestWithCallback(
                    "https://api.wallet.example/rechargePrevious.htm", requestParams,
                    new GetCashRequestCallback(this), false, false, null);
        }
    }

    /*
     * 设置默认绑定的银行卡
     */
    public void chooseDefaultBank() {
        // The whole selection is skipped when threeCards reports the status "F0000007".
        if (threeCards == null
                || !"F0000007".equals(threeCards.getStatus())) {
            if (bankList != null && bankList.size() > 0) {
                boolean isSetDefault = false;
                // The loop does not break, so when several cards are flagged "1" the last one
                // wins; when none is flagged, the first card is used.
                for (BindBankInfo bank : bankList) {
                    if ("1".equals(bank.getIsDefWithdrawCard())) {
                        isSetDefault = true;
                        selectedBank = bank;
                    }
                }
                if (!isSetDefault) {
                    selectedBank = bankList.get(0);
                }
                // selectBank also starts the charge-limit request for the picked card.
                selectBank(selectedBank);
            } else if (bankList != null && bankList.size() != 0
                    || ResultCode2.SESSION_INVALID.getCode().equals(threeCards.getStatus())) {
                showToastByEcode(threeCards.getStatus(),
                        threeCards.getRemark(), context);
            } else {
                // With no bound card, the dialog's confirm action goes to GetCashNavigateListener
                // and its cancel action to GetCashFinishListener.
                CommonHelper.showDialog(context,
                        getString("R.string.getcash_hasnot_bankno"),
                        getString("R.string.app_sure"),
                        getString("R.string.app_cancle"),
                        new GetCashNavigateListener(this), new GetCashFinishListener(this), null);
            }
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see android.app.Activity#onActivityResult(int, int,
     * android.content.Intent)
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled results are ignored, so the current card and currency stay as they were.
        if (Activity.RESULT_OK == resultCode) {
            if (requestCode == 9999) { // 银行卡
                // A result without a "bank" extra sets selectedBank to null and skips selectBank,
                // so the views still show the previous card.
                selectedBank = (BindBankInfo) data.getSerializableExtra("bank");
                if (selectedBank != null) {
                    selectBank(selectedBank);
                }
            } else if (requestCode == 9990) {
                // A missing index defaults to 0, the first currency.
                int index = data.getIntExtra("chooseExchangeIndex", 0);
                chosenExchange = exchanges.get(index);
                if (chosenExchange != null) {
                    // Clears the flag on the previously chosen entry so that only one exchange is
                    // marked as chosen at a time.
                    if (chosenIndex != index) {
                        Exchange exchange = exchanges.get(chosenIndex);
                        if (exchange != null) {
                            exchange.setChoose(false);
                        }
                    }
                    chosenExchange.setChoose(true);
                    chosenIndex = index;
                    exCurrencyName = chosenExchange.getExCurrenCyName();
                    currencyCode = chosenExchange.getCxCurrencyCode();
                    exchangeRate = Double.valueOf(chosenExchange
                            .getRate());
                    exchangeUnit = Double.valueOf(chosenExchange
                            .getUnit());
                    // The label shows the name followed by the quoted rate, for example a unit of
                    // 100 and a rate of 650.0 give "(100<name>=650.0<unit text>)".
                    currencyButton
                            .setText(exCurrencyName
                                    + "    "
                                    + "("
                                    + chosenExchange.getUnit()
                                    + exCurrencyName
                                    + "="
                                    + exchangeRate
                                    + getResources()
                                    .getString(
                                            Resource.getResId(
                                                    context,
                                                    "R.string.app_money_type"))
                                    + ")");
                    String amount = foreignAmountEdit.getText().toString().trim();
                    // The conversion runs only for a non-empty, valid and positive foreign amount;
                    // otherwise only the label changes.
                    if (!StringUtil.isEmpty(amount) && StringUtil.isAmount(amount)
                            && Double.valueOf(amount) > 0) {
                        // Converted as amount times rate divided by unit: 100 foreign at rate 650
                        // per unit 100 gives 650.
                        convertedAmount = ArithUtils.divideDefault(
                                ArithUtils.multiply(amount,
                                        String.valueOf(exchangeRate)),
                                String.valueOf(exchangeUnit));
                        computeServiceCharge();
                        // When AppFlags.version is "1", the local field gets the converted value
                        // alone; otherwise it also gets the service charge added, so 650 with a
                        // fee of 2 becomes 652.00.
                        if (("1".equals(AppFlags.version))) {
                            amountEdit.setText(ArithUtils.scale(
                                    String.valueOf(convertedAmount), 2));
                        } else {
                            amountEdit
                                    .setText(ArithUtils.scale(
                                            ArithUtils
                                                    .add(String
                                                            .valueOf(convertedAmount),
                                                            String.valueOf(serviceCharge)), 2)
                                            + "");
                        }
                    }
                }
            } else if (requestCode == 801) {
                // A result for request code 801 reloads account info with a forced refresh.
                refreshAccount(true);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // context must be set before anything calls Resource.getResId, which every view lookup in
        // initViews does.
        context = this;
        setContentView(Resource.getResId(context,
                "R.layout.activity_getcash_new"));
        application.addActivity(this);
        // Created before initViews so that every later request started from this screen has a
        // client.
        httpClient = new HttpRequester(this);
        AppUtils.checkSignature(context, application);
        initViews();
    }

    @Override
    protected void onDestroy() {
        application.removeActivity(this);
        // Recycles the last logo only if it is not already recycled; it is checked before
        // super.onDestroy runs.
        if (logoBitmap != null && !logoBitmap.isRecycled()) {
            logoBitmap.recycle();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back is consumed and opens the main activity rather than just finishing this
                // screen.
                CommonHelper.getInstance().startMainActivity(this);
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Enables submission when the amount field already holds text on return, for example after
        // a currency conversion has filled it.
        if (!amountEdit.getText().toString().trim().isEmpty()) {
            commitButton
                    .setBackgroundResource(getById("R.drawable.background_red"));
            commitButton.setEnabled(true);
        }

    }

}
