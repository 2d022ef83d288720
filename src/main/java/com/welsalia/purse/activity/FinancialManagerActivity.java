/*
 * Shows the financial manager screen. onCreate binds the views and at once requests the manager
 * data, whose reply goes to a FinancialManagerCallback built around this activity, as are
 * FinancialManagerHandler and the product list's item-click listener. The package-private fields
 * (totalMoneyText, profitHistoryText, productList, financialManager, handler) are what those
 * helpers can reach to show the totals and products. The buttons lead to profit details,
 * repurchase, and the buy and redeem histories. Unlike the home screen, the data is requested once
 * per creation, not on every resume.
 */
package com.welsalia.purse.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.welsalia.purse.net.HttpRequester;
import com.welsalia.purse.net.RequestParams;
import com.welsalia.purse.model.FinancialManager;
import com.welsalia.purse.tools.Resource;
import com.welsalia.purse.util.AppUtils;

/**
 * 理财管家界面
 */
public class FinancialManagerActivity extends BaseActivity implements
        View.OnClickListener {

    private ImageButton backButton;
    private TextView titleView, profitDetailText, reBuyText;
    private Button buyHistoryButton, takeOutHistoryButton;
    private HttpRequester requestClient;
    /**
     * Set to this in onCreate before setContentView and initViews, both of which resolve resource
     * ids through it.
     */
    Context context;

    /**
     * 总金额
     */
    TextView totalMoneyText;

    /**
     * 收益统计
     */
    TextView profitHistoryText;

    /**
     * 产品列表
     */
    ListView productList;

    // 理财管家信息
    FinancialManager financialManager = null;

    // 同步本地UI和服务端产生的事件
    Handler handler = new FinancialManagerHandler(this);

    /***
     * 绑定ListView监听器
     */
    private AdapterView.OnItemClickListener itemClickListener = new FinancialManagerItemClickListener(
            this);

    /**
     * 初始化UI控件
     */
    private void initViews() {
        titleView = (TextView) findViewById(Resource
                .getResId(context, "R.id.tvTop_Title"));
        backButton = (ImageButton) findViewById(Resource
                .getResId(context, "R.id.tvBack"));

        totalMoneyText = (TextView) findViewById(Resource
                .getResId(context, "R.id.txtTotalMoney"));

        reBuyText = (TextView) findViewById(Resource.getResId(context, "R.id.btnReBuy"));

        profitHistoryText = (TextView) findViewById(Resource.getResId(context,
                "R.id.txtProfitHistory"));

        profitDetailText = (TextView) findViewById(Resource.getResId(context,
                "R.id.btnProfitDetail"));

        productList = (ListView) findViewById(Resource.getResId(context,
                "R.id.lvProduct"));

        buyHistoryButton = (Button) findViewById(Resource.getResId(context,
                "R.id.btnBuyHistory"));

        takeOutHistoryButton = (Button) findViewById(Resource.getResId(context,
                "R.id.btnTakeOutHistory"));

        titleView.setText(getResources().getString(
                Resource.getResId(context, "R.string.financial_manager_title")));
        buyHistoryButton.setOnClickListener(this);
        takeOutHistoryButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        reBuyText.setOnClickListener(this);
        profitDetailText.setOnClickListener(this);
        // The item listener already exists from field initialization. The data request at the end
        // of initViews runs only after every view and listener is bound.
        productList.setOnItemClickListener(itemClickListener);
        // 加载理财管家信息
        loadManagerData();
    }

    /**
     * 调用理财管家接口
     */
    private void loadManagerData() {
        // When offline, only a toast appears and nothing is loaded. Nothing retries later, because
        // this request is made only from onCreate.
        isNetworkAvailable = AppUtils.isNetworkAvailable(this);
        if (!isNetworkAvailable) {
            showToast(getResources().getString(
                    Resource.getResId(context, "R.string.net_no")));
        } else {
            showFrameDialog(this, getResources().getString(
                    Resource.getResId(context, "R.string.content_loading")));
            // The request body is an empty reqData value.
            RequestParams params = new RequestParams();
            params.put("reqData", "");
            requestClient.request(
                    "https://api.wallet.example/financialManage.htm",
                    params, new FinancialManagerCallback(this), true);
        }
    }

    /**
     * 组件点击事件处理
     */
    @Override
    public void onClick(View view) {
        // Back removes this activity from the application's list before finishing; onDestroy calls
        // removeActivity again for the same instance.
        if (view.getId() == Resource.getResId(context, "R.id.tvBack")) {
            application.removeActivity(this);
            finish();
        } else if (view.getId() == Resource.getResId(context, "R.id.btnProfitDetail")) {
            // 查看收益详情
            startActivity(new Intent(this, FinancialProfitListActivity.class));
        } else if (view.getId() == Resource.getResId(context, "R.id.btnReBuy")) {
            // 重新购买
            startActivity(new Intent(this, FinancialProductListActivity.class));
        } else if (view.getId() == Resource.getResId(context, "R.id.btnBuyHistory")) {
            // 购买理财产品记录
            startActivity(new Intent(this, FinancialBuyListActivity.class));
        } else if (view.getId() == Resource.getResId(context, "R.id.btnTakeOutHistory")) {
            // 赎回理财产品记录
            startActivity(new Intent(this, FinancialTakeOutListActivity.class));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(Resource.getResId(context,
                "R.layout.activity_financial_manager"));
        // Registration is undone both by the back button and by onDestroy.
        application.addActivity(this);
        requestClient = new HttpRequester(this);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        application.removeActivity(this);
    }
}
