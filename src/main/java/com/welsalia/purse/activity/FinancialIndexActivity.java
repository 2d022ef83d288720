/*
 * Shows the financial account home screen. onCreate binds its views once, and every onResume
 * requests the financial list from the server through a FinancialIndexCallback built around this
 * activity; FinancialIndexHandler is built around it the same way. The package-private fields
 * (totalMoney, yesterdayIncome, holdCount, txtProfit, financial, handler) are the ones those
 * helpers can reach to fill in the screen. One onClick dispatches every registered view by id to
 * the buy, manager, holdings, profit-record and help screens. A first-visit guide overlay stays
 * hidden once it is tapped, and the back key's target depends on the "fromWhere" extra read in
 * onCreate.
 */
package com.welsalia.purse.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welsalia.purse.net.HttpRequester;
import com.welsalia.purse.net.RequestParams;
import com.welsalia.purse.model.Financial;
import com.welsalia.purse.tools.CommonHelper;
import com.welsalia.purse.tools.Resource;
import com.welsalia.purse.util.AppUtils;
import com.welsalia.purse.util.PreferenceUtils;

/**
 * 理财首页
 */
public class FinancialIndexActivity extends BaseActivity implements
        View.OnClickListener {

    private ImageButton backButton;
    private LinearLayout llyCount, guideLayout, llyAmount, llyProfit;
    private Button buyButton, managerButton;
    private ImageView questionIcon, calendarIcon, guideImage1, guideImage2, guideImage3;
    TextView profitText;
    private HttpRequester requestClient;
    /**
     * Caller tag taken from the launching intent; onKeyDown compares it with "MyActivity" and
     * "IndexActivity" to decide where the back key goes.
     */
    private String fromWhere;
    private TextView titleView;
    /**
     * Assigned to this in onCreate before the layout is set. Every Resource.getResId lookup in
     * this class passes it, so it must be set first.
     */
    Context context;

    /**
     * 理财账户总金额
     */
    TextView totalMoney;

    /**
     * 昨日理财收益
     */
    TextView yesterdayIncome;

    /**
     * 持有理财产品个数
     */
    TextView holdCount;

    /**
     * 收益文字
     */
    private TextView lblProfit;

    /**
     * 收益或累计昨日
     */
    TextView txtProfit;

    // 理财首页信息
    Financial financial = null;

    // 处理理财首页的服务器返回数据
    Handler handler = new FinancialIndexHandler(this);

    /**
     * 初始化界面控件
     */
    private void initViews() {
        // Ids are resolved by name at runtime rather than through generated constants, so each
        // string must match an id in the layout set in onCreate.
        titleView = (TextView) findViewById(Resource.getResId(context, "R.id.tvTop_Title"));
        backButton = (ImageButton) findViewById(Resource.getResId(context, "R.id.tvBack"));
        guideLayout = (LinearLayout) findViewById(Resource.getResId(context, "R.id.llGuide"));
        guideImage1 = (ImageView) findViewById(getById("R.id.iv_guide_1"));
        guideImage2 = (ImageView) findViewById(getById("R.id.iv_guide_2"));
        guideImage3 = (ImageView) findViewById(getById("R.id.iv_guide_3"));
        questionIcon = (ImageView) findViewById(Resource.getResId(context, "R.id.ivQuestion"));
        lblProfit = (TextView) findViewById(Resource.getResId(context, "R.id.labProfitOrIncome"));
        txtProfit = (TextView) findViewById(Resource.getResId(context, "R.id.txtProfitOrIncome"));
        calendarIcon = (ImageView) findViewById(Resource.getResId(context, "R.id.iv_calendar"));
        profitText = (TextView) findViewById(Resource.getResId(context, "R.id.tvProfit"));
        totalMoney = (TextView) findViewById(Resource.getResId(context, "R.id.financialAccountTotalMoney"));

        yesterdayIncome = (TextView) findViewById(Resource.getResId(context, "R.id.yesterdayIncome"));

        holdCount = (TextView) findViewById(Resource.getResId(context, "R.id.holdFinancialCount"));

        llyAmount = (LinearLayout) findViewById(Resource.getResId(context, "R.id.lly_FinancialAmount"));

        llyProfit = (LinearLayout) findViewById(Resource.getResId(context, "R.id.lly_YesterdayPorfit"));

        llyCount = (LinearLayout) findViewById(Resource.getResId(context, "R.id.llyFinancialCount"));

        buyButton = (Button) findViewById(Resource.getResId(context, "R.id.btnBuyFinancial"));

        managerButton = (Button) findViewById(Resource.getResId(context, "R.id.btnFinancialManager"));

        titleView.setText(getResources().getString(
                Resource.getResId(context, "R.string.financial_title")));
        buyButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        questionIcon.setOnClickListener(this);
        guideLayout.setOnClickListener(this);
        llyCount.setOnClickListener(this);
        profitText.setOnClickListener(this);

        llyAmount.setOnClickListener(this);
        llyProfit.setOnClickListener(this);

        // The overlay is shown unless "Financial_notFirst" is stored. That flag is written only
        // when the overlay itself is tapped in onClick.
        if (PreferenceUtils.getBoolean3(null, FinancialIndexActivity.this,
                "Financial_notFirst")) {
            guideLayout.setVisibility(View.GONE);
        }

        // 多语言图片切换
        Configuration config = getResources().getConfiguration();
        // Only the English locale swaps in the _en guide drawables; any other language keeps the
        // images given by the layout.
        String lan = config.locale.getLanguage();
        if ("en".equals(lan)) {
            guideImage1.setImageResource(Resource.getResId(context, "R.drawable.ic_fina_guide_1_en"));
            guideImage2.setImageResource(Resource.getResId(context, "R.drawable.ic_fina_guide_2_en"));
            guideImage3.setImageResource(Resource.getResId(context, "R.drawable.ic_fina_guide_3_en"));
        }

    }

    /**
     * 根据状态开启或关闭理财管家
     *
     * @param dayMode 是否日模式
     */
    final void updateProfitMode(boolean dayMode) {
        // Day mode wires and restyles the manager button. Otherwise its listener is removed so
        // taps do nothing, its background turns white, and the profit caption and calendar icon
        // are left as they were.
        if (dayMode) {
            enableManagerButton();
        } else {
            disableManagerButton();
        }
    }

    /**
     * 关闭理财管家功能
     */
    private void disableManagerButton() {
        managerButton.setOnClickListener(null);
        managerButton.setBackgroundColor(getResources().getColor(
                Resource.getResId(context, "R.color.white")));
    }

    /**
     * 开启理财管家功能
     */
    private void enableManagerButton() {
        // Besides the button, day mode relabels the profit caption and swaps in the second
        // calendar icon.
        lblProfit.setText(getResources().getString(
                Resource.getResId(context, "R.string.lab_profit_day")));
        calendarIcon
                .setImageResource(Resource.getResId(context, "R.drawable.ic_calendar2"));
        managerButton.setOnClickListener(this);
        managerButton.setTextColor(getResources().getColor(
                Resource.getResId(context, "R.color.light_btn_disabled")));
        managerButton
                .setBackgroundResource(Resource.getResId(context, "R.drawable.btn_financial_bg_black"));
    }

    /**
     * 调用理财首页接口
     */
    private void loadFinancialList() {
        // The result is stored in the inherited isNetworkAvailable field. When offline, only a
        // toast is shown and no dialog or request is started, so the screen keeps whatever values
        // it already had.
        isNetworkAvailable = AppUtils.isNetworkAvailable(this);
        if (!isNetworkAvailable) {
            showToast(getResources().getString(
                    Resource.getResId(context, "R.string.net_no")));
        } else {
            showFrameDialog(this, getResources().getString(
                    Resource.getResId(context, "R.string.content_loading")));
            RequestParams params = new RequestParams();
            // The list request carries an empty reqData value and no other parameters.
            params.put("reqData", "");
            requestClient.request(
                    "https://api.wallet.example/financialList.htm",
                    params, new FinancialIndexCallback(this), true);
        }
    }

    /**
     * 点击事件处理
     */
    @Override
    public void onClick(View view) {

        // Each branch resolves an id name again and compares it with the clicked view's id. A view
        // that matches no branch is ignored. The amount and yesterday-profit panels reuse the
        // manager and profit-record targets.
        if (view.getId() == Resource.getResId(context, "R.id.btnBuyFinancial")) {
            // 跳转到购买界面
            startActivity(new Intent(this, FinancialProductListActivity.class));
        } else if (view.getId() == Resource.getResId(context, "R.id.btnFinancialManager")) {
            // 跳转到理财管家
            startActivity(new Intent(this, FinancialManagerActivity.class));
        } else if (view.getId() == Resource.getResId(context, "R.id.llyFinancialCount")) {
            // 跳转到购买列表
            if (null != financial && financial.getFinanceNum() >= 1) {
                // Opens only after a reply has set financial and it reports at least one held
                // product. Before the first reply, or with zero products, the tap does nothing.
                startActivity(new Intent(this, FinancialBuyListActivity.class));
            }

        } else if (view.getId() == Resource.getResId(context, "R.id.tvBack")) {
            // 返回上级
            CommonHelper.getInstance().startMainActivity(this);

        } else if (view.getId() == Resource.getResId(context, "R.id.ivQuestion")) {
            // 跳转到问答界面
            startActivity(new Intent(this, FinancialHelpActivity.class));
        } else if (view.getId() == Resource.getResId(context, "R.id.llGuide")) {
            // 隐藏引导界面
            PreferenceUtils.putBoolean(null, FinancialIndexActivity.this,
                    "Financial_notFirst", true);
            // The flag is written before hiding, so the overlay also stays hidden on later
            // launches.
            guideLayout.setVisibility(View.GONE);
        } else if (view.getId() == Resource.getResId(context, "R.id.tvProfit")) {
            // 跳转到收益记录
            startActivity(new Intent(this, FinancialProfitListActivity.class));
        } else if (view.getId() == Resource.getResId(context, "R.id.lly_FinancialAmount")) {
            // 跳转到理财管家
            startActivity(new Intent(this, FinancialManagerActivity.class));
        } else if (view.getId() == Resource.getResId(context, "R.id.lly_YesterdayPorfit")) {
            // 跳转到收益记录
            startActivity(new Intent(this, FinancialProfitListActivity.class));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(Resource.getResId(context, "R.layout.activity_financial"));
        // Registered with the application here and removed again in onDestroy.
        application.addActivity(this);
        requestClient = new HttpRequester(this);
        if (getIntent() != null) {
            fromWhere = getIntent().getStringExtra("fromWhere");
        }
        // Runs after setContentView, because findViewById needs the inflated layout.
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        application.removeActivity(this);
    }

    /**
     * 捕捉返回事件按钮
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        switch (keyCode) {
            // The back key is always consumed here, even when fromWhere matches neither tag; in
            // that case nothing happens.
            case KeyEvent.KEYCODE_BACK:
                // 返回上级
                if (fromWhere.equals("MyActivity")) {
                    finish();
                } else if (fromWhere.equals("IndexActivity")) {
                    CommonHelper.getInstance().startMainActivity(this);
                }
                result = true;
                break;
            default:
                result = super.onKeyDown(keyCode, event);
                break;
        }
        return result;
    }

    /**
     * 页面的OnResume事件
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Loading on every resume refreshes the figures each time the user comes back from a child
        // screen, such as after a purchase.
        loadFinancialList();
    }

}
