/*
 * Buys one financial product. The product and the available balance arrive as the "DETAIL" and
 * "ACCOUNTMONEY" intent extras, the screen shows dates, limits and balance, and the purchase
 * agreement list is requested to build a popup. Each onResume resets pendingRequests and asks
 * CommonHelper for a purchase token, whose result comes through FinancialProductBuyResultCallback.
 * Tapping buy checks the agreement and amount, then, only if a token is held, sends an encrypted
 * purchase request handled by InpourCashCallback. launchPayment builds an order XML from cashInfo
 * and starts the payment channel activity. The checkbox, text-watcher and handler helpers are
 * built around this activity and reach its package-private fields.
 */
package com.welsalia.purse.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.welsalia.plugin.activity.WelsaliaChannelActivity;
import com.welsalia.purse.customcontrol.FinancialHelpPopup;
import com.welsalia.purse.net.HttpRequester;
import com.welsalia.purse.net.RequestParams;
import com.welsalia.purse.model.FinancialHelp;
import com.welsalia.purse.model.FinancialProduct;
import com.welsalia.purse.model.InpourCash;
import com.welsalia.purse.tools.CommonHelper;
import com.welsalia.purse.tools.Resource;
import com.welsalia.purse.util.AppUtils;
import com.welsalia.purse.util.ArithUtils;
import com.welsalia.purse.util.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 购买理财产品界面
 *
 */
public class FinancialProductBuyActivity extends BaseActivity implements
        View.OnClickListener {

    private ImageButton backButton;
    private TextView titleText, availableAmountText,
            productNameText, startIncomeText, enjoyText, agreementText;
    TextView profitText;
    private CheckBox autoCheckBox, agreeCheckBox;
    private HttpRequester requestClient;
    private View spanView;
    EditText amountInput;
    FinancialProduct product;
    Context context;

    // 客户是否同意委托购买协议
    boolean protocolAgreed = true;

    /**
     * submitBuy shows the committing dialog only while this is 0; onResume resets it to 0.
     */
    int pendingRequests = 0;

    /**
     * 协议弹出内容
     */
    List<FinancialHelp> helpList = null;

    /**
     * Stays null until initAgreementPopup runs. Until then, tapping the agreement link does
     * nothing.
     */
    private FinancialHelpPopup agreementPopup;

    /**
     * 购买按钮
     */
    Button buyButton;

    // 标示是否使用自动转入功能
    boolean renewal = false;

    /**
     * 可用余额
     */
    private double availableBalance = 0;

    // 提交请求时的同步锁
    private static Object lock = new Object();

    // 用于生成支付的数据对象
    InpourCash cashInfo;

    /** 购买令牌 */
    String token;
    Dialog dialog;

    /***
     * 自动转入选项监听器
     */
    private CompoundButton.OnCheckedChangeListener autoListener = new FinancialProductBuyAgreementListener(
            this);

    /***
     * 同意协议选项监听器
     */
    private CompoundButton.OnCheckedChangeListener agreeListener = new FinancialProductBuyCheckListener(
            this);
    /**
     * 同步UI控件和服务端事件
     */
    Handler handler = new FinancialProductBuyHandler(this);

    /**
     * 计算预期收益，保留两位小数
     */
    final double calcInterest(double amount, int period, double price) {
        double result = 0;
        if (!(amount <= 0)) {
            // Simple interest over period days on a 365-day year, rounded to two places. Example:
            // amount 10000, period 30, price 0.05 gives 300000 / 365 * 0.05 = 41.0959, rounded to
            // 41.10. A zero or negative amount returns 0.
            result = period * amount / 365 * price;
            result = ArithUtils.roundDouble(result, 2);
        }
        return result;
    }

    /**
     * 初始化协议弹出条信息
     */
    void initAgreementPopup(List<FinancialHelp> result) {
        // Built from the helpList field and anchored with spanView, so initViews must already have
        // bound spanView.
        agreementPopup = new FinancialHelpPopup(this, spanView, helpList);
    }

    /**
     * 初始化界面控件
     */
    private void initViews() {
        titleText = (TextView) findViewById(Resource
                .getResId(context, "R.id.tvTop_Title"));
        backButton = (ImageButton) findViewById(Resource
                .getResId(context, "R.id.tvBack"));
        titleText.setText(getResources().getString(
                Resource.getResId(context, "R.string.fina_buy")));
        backButton.setOnClickListener(this);
        productNameText = (TextView) findViewById(Resource.getResId(context,
                "R.id.tvProName"));
        startIncomeText = (TextView) findViewById(Resource.getResId(context,
                "R.id.tvStartincome"));
        enjoyText = (TextView) findViewById(Resource.getResId(context,
                "R.id.tvEnjoy"));
        availableAmountText = (TextView) findViewById(Resource
                .getResId(context, "R.id.labAmount"));
        profitText = (TextView) findViewById(Resource
                .getResId(context, "R.id.labProfit"));
        autoCheckBox = (CheckBox) findViewById(Resource
                .getResId(context, "R.id.cbAuto"));
        agreementText = (TextView) findViewById(Resource.getResId(context,
                "R.id.tvFinancial_agreement"));

        agreeCheckBox = (CheckBox) findViewById(Resource.getResId(context,
                "R.id.cbFinancialAgree"));
        amountInput = (EditText) findViewById(Resource
                .getResId(context, "R.id.edtBuyAmount"));
        spanView = findViewById(Resource.getResId(context, "R.id.viewSpan"));
        // 输入应该在限定范围内
        String limitText = getResources().getString(
                Resource.getResId(context, "R.string.fina_buy_amount_limit"));
        // product is dereferenced here, so onCreate must read it from the intent before calling
        // initViews. The hint shows the product's minimum and maximum amounts.
        limitText = String.format(limitText, product.getMinAmount(),
                product.getMaxAmount());
        amountInput.setHint(limitText);
        buyButton = (Button) findViewById(Resource.getResId(context, "R.id.btnBuy"));
        buyButton.setOnClickListener(this);
        autoCheckBox.setOnCheckedChangeListener(autoListener);
        agreeCheckBox.setOnCheckedChangeListener(agreeListener);
        agreementText.setOnClickListener(this);
        // The amount watcher is registered last, after every view it might touch has been bound.
        amountInput.addTextChangedListener(new FinancialProductBuyTextWatcher(
                this));
    }

    /**
     * 补全最新产品信息
     */
    private void fillProductInfo() {
        // With no product in the intent, none of the labels are filled.
        if (null != product) {
            // 产品标题
            productNameText.setText(new StringBuilder().append(
                    getResources().getString(
                            Resource.getResId(context, "R.string.fina_buy2")))
                    .append(product.getProductName()).toString());
            // 产品起始收益
            String startIncome = getResources().getString(
                    Resource.getResId(context, "R.string.fina_startincome"));
            // getDateOffset is called with 1 for the interest start date and with period + 1 for
            // the maturity date; for example, a 30-day product passes 31.
            startIncome = String.format(startIncome,
                    AppUtils.getDateOffset(1));
            startIncomeText.setText(startIncome);
            // 产品享受到期收益
            String enjoy = getResources().getString(
                    Resource.getResId(context,
                            "R.string.fina_enjoy_the_benefits"));
            enjoy = String.format(enjoy,
                    AppUtils.getDateOffset(product.getProductPeriod() + 1));
            enjoyText.setText(enjoy);
            // 渲染可用余额
            String avilable = getResources().getString(
                    Resource.getResId(context, "R.string.fina_available_alance"));
            // The balance from the intent is formatted into the label as-is; nothing refreshes it
            // later.
            avilable = String.format(avilable, availableBalance);
            availableAmountText.setText(avilable);
        }
    }

    /**
     * 校验购买金额
     */
    private boolean validateAmount() {
        boolean result = false;

        // The agreement is checked first, so while protocolAgreed is false no amount message
        // appears. The checks then run in order: empty, bad format, below minimum, above maximum.
        // Each failure shows one toast and returns false.
        if (!protocolAgreed) {
            String msg = getString("R.string.register_cb_agree") + " "
                    + getString("R.string.fina_agreement");
            showToast(msg);
        } else {
            String amount = amountInput.getText().toString().trim();
            if (StringUtil.isEmpty(amount)) {
                String msg = getResources()
                        .getString(
                                Resource.getResId(context, "R.string.addcash_code_notnull_amount"));
                showToast(msg);
            } else if (!StringUtil.isAmount(amount)) {
                String msg = getResources()
                        .getString(
                                Resource.getResId(context, "R.string.input_amount_error"));
                showToast(msg);
            } else {
                // parseDouble runs only after isAmount has accepted the text. Both bounds are
                // inclusive: with min 1000 and max 50000, "999" fails as too low, while "1000" and
                // "50000" pass.
                double price = Double.parseDouble(amount);
                if (price < product.getMinAmount()) {
                    String msg = getResources()
                            .getString(
                                    Resource.getResId(context,
                                            "R.string.fina_buy_amount_less_limit"));
                    showToast(msg);
                } else if (price > product.getMaxAmount()) {
                    String msg = getResources()
                            .getString(
                                    Resource.getResId(context,
                                            "R.string.fina_buy_amount_more_limit"));
                    showToast(msg);
                } else {
                    result = true;
                }
            }
        }
        return result;
    }

    /***
     * 提交用户购买理财产品
     */
    final void submitBuy() {
        // The dialog is shown only when no request is counted as pending, so repeated calls do not
        // stack dialogs.
        if (pendingRequests == 0) {
            showFrameDialogs(
                    this,
                    getResources().getString(
                            Resource.getResId(context, "R.string.content_committing")),
                    true);
        }
        // The amount sent is the same trimmed text that validateAmount checked. renewalFlag is "0"
        // when renewal is set and "1" otherwise; merchantProtocol is "1" when the agreement is
        // accepted.
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        params.put("productId", product.getProductId());
        params.put("amount", amountInput.getText().toString().trim());
        params.put("renewalFlag", renewal ? "0" : "1");
        params.put("merchantProtocol", protocolAgreed ? "1" : "0");
        RequestParams request = new RequestParams();
        // The whole map is encrypted into reqData with the dKey from the application's user info,
        // so that user info must be present when buying.
        request.putEncrypted("reqData", params, application.getUserInfo().getdKey());
        synchronized (lock) {
            requestClient.requestWithCallback(
                    "https://api.wallet.example/financialBuy.htm",
                    request, new InpourCashCallback(this), true, false, null);
        }
    }

    /***
     * 唤起支付模块
     */
    final void launchPayment() {
        // Every value is read from cashInfo, so cashInfo must be set before this method is called.
        String xml = "<?xml version=\"1.0\" encoding=\"utf-8\"?><welsalia>"
                + "<request>" + "<merchant_code>"
                + cashInfo.getMerchantCode() + "</merchant_code>"
                + "<notify_url>" + cashInfo.getNotifyUrl() + "</notify_url>"
                + "<interface_version>" + cashInfo.getInterfaceVersion()
                + "</interface_version>" + "<sign_type>"
                + cashInfo.getSignType() + "</sign_type>" + "<sign>"
                + cashInfo.getSign() + "</sign>" + "<trade>"
                + "<order_no>" + cashInfo.getOrderNo() + "</order_no>"
                + "<order_time>" + cashInfo.getOrderTime() + "</order_time>"
                + "<order_amount>" + cashInfo.getOrderAmount()
                + "</order_amount>" + "<product_name>"
                + cashInfo.getProductName() + "</product_name>" + "</trade>"
                + "</request></dinpay>";
        AppUtils.logWarn("xml=", xml);
        Intent intent = new Intent(this, WelsaliaChannelActivity.class);
        intent.putExtra("xml", xml);
        // Besides the XML, the payment activity receives the class name of the result screen under
        // "ActivityName".
        intent.putExtra("ActivityName",
                "com.welsalia.purse.activity.AddCashResultActivity");
        startActivity(intent);
        // Finishing here means backing out of payment does not return to this purchase form.
        finish();
    }

    /***
     * 获取委托购买协议
     */
    private void loadProtocols() {
        // When offline, the protocols are never requested and the agreement link stays inert,
        // because the popup is never built.
        isNetworkAvailable = AppUtils.isNetworkAvailable(this);
        if (!isNetworkAvailable) {
            showToast(getResources().getString(
                    Resource.getResId(context, "R.string.net_no")));
        } else {
            showFrameDialog(this, getResources().getString(
                    Resource.getResId(context, "R.string.content_loading")));
            RequestParams params = new RequestParams();
            params.put("reqData", "");
            requestClient.request(
                    "https://api.wallet.example/financialProtocolList.htm", params,
                    new ProtocolListCallback(this), true);
        }
    }

    /**
     * 隐藏软键盘
     */
    public void hideKeyboard() {
        // Uses amountInput's window token, so the keyboard opened for the amount field is closed
        // before the popup covers the bottom of the screen.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(amountInput.getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /***
     * 获取购买令牌
     */
    public void showConfirmDialog(final boolean isTokenSuccess) {
        CommonHelper instance = CommonHelper.getInstance();
        // Passes buyButton and the success flag to CommonHelper; the token result comes back
        // through FinancialProductBuyResultCallback. onResume always calls this with false.
        instance.getTokenForButton(context, buyButton, isTokenSuccess, new FinancialProductBuyResultCallback(this));
    }

    /**
     * 点击事件处理
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == Resource.getResId(context, "R.id.tvBack")) {
            application.removeActivity(this);
            finish();
        } else if (view.getId() == Resource.getResId(context, "R.id.btnBuy")) {
            // Validation runs first. A valid amount with no token yet shows the net_error toast
            // and sends nothing.
            boolean valid = validateAmount();
            if (valid) {
                if (!StringUtil.isEmpty(token)) {
                    submitBuy();
                } else {
                    showToast(getResources().getString(
                            Resource.getResId(context, "R.string.net_error")));
                }
            }
        } else if (view.getId() == Resource.getResId(context, "R.id.tvFinancial_agreement")) {
            // The agreement link toggles the popup. Before showing it, the keyboard is hidden and
            // spanView made visible, and the popup is placed at the bottom centre of the view with
            // id main.
            if (null != agreementPopup) {
                if (agreementPopup.isShowing()) {
                    agreementPopup.dismiss();
                } else {
                    hideKeyboard();
                    spanView.setVisibility(View.VISIBLE);
                    agreementPopup.showAtLocation(
                            (View) findViewById(Resource.getResId(context, "R.id.main")),
                            Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(Resource.getResId(context,
                "R.layout.activity_financial_product_buy"));
        application.addActivity(this);
        requestClient = new HttpRequester(this);
        Intent intent = getIntent();
        // The product comes from the "DETAIL" parcelable extra. The balance defaults to 0 when the
        // extra is absent.
        product = intent.getParcelableExtra("DETAIL");
        availableBalance = intent.getDoubleExtra("ACCOUNTMONEY", 0);
        // Order matters: initViews needs product, fillProductInfo needs the bound views, and the
        // protocol request comes last.
        initViews();
        fillProductInfo();
        loadProtocols();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        application.removeActivity(this);
    }

    @Override
    protected void onResume() {
        // Reset before the token request, so a purchase after returning to this screen shows the
        // committing dialog again. Each resume also fetches a fresh token.
        pendingRequests = 0;
        super.onResume();
        showConfirmDialog(false);
    }
}
