/*
 * Shows the transfer menu: to a wallet account, to a bank card, to a foreign-currency bank card,
 * and a transfer for users without an account, which has an underlined help link. onCreate creates
 * the requester and runs AppUtils.checkSignature before initViews. initViews hides the wallet or
 * bank button when the user info flags it "0", then asks the server whether foreign transfers are
 * supported. All buttons and the help link share one click listener built from this activity. The
 * back key is consumed and starts the main activity through CommonHelper.
 */
package com.welsalia.purse.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.welsalia.purse.net.HttpRequester;
import com.welsalia.purse.tools.CommonHelper;
import com.welsalia.purse.tools.Resource;
import com.welsalia.purse.util.AppUtils;

/**
 * 转账管理页面，在此页面，用户可以选择转账到另一个钱包用户或者银行卡
 *
 */
public class TransferManagerActivity extends BaseActivity {

    /**
     * 上下文
     */
    Context context;

    /**
     * 页面标题
     */
    private TextView titleView;

    /**
     * 转到钱包账户
     */
    private Button welsaliaButton;

    /**
     * 转到银行卡
     */
    private Button bankcardButton;
    /**转到外币银行卡*/
    Button foreignBankcardButton;

    /**
     * 请求所用类
     */
    private HttpRequester requester;

    /**
     * 接口返回状态
     */
    int statusCode =0;
    Handler handler = new TransferManagerHandler(this);

    /**
     * 非账户用户转账按钮
     */
    private Button noAccountButton;
    /**
     * 非账户用户转账到银行卡的帮助
     */
    private TextView noAccountHelpView;

    /**
     * 初始化控件
     */
    private void initViews(){
        titleView = (TextView)findViewById(Resource.getResId(context, "R.id.tvTop_Title"));

        welsaliaButton = (Button)findViewById(Resource.getResId(context, "R.id.btnTransferManager_welsalia"));
        bankcardButton = (Button)findViewById(Resource.getResId(context, "R.id.btnTransferManager_bankcard"));
        foreignBankcardButton = (Button)findViewById(Resource.getResId(context , "R.id.btnTransferManager_bankcard_foreign"));
        titleView.setText(getResources().getString(Resource.getResId(context, "R.string.transfer_title")));

        welsaliaButton.setOnClickListener(clickListener);
        bankcardButton.setOnClickListener(clickListener);
        foreignBankcardButton.setOnClickListener(clickListener);

        // Only the wallet and bank-card buttons depend on these flags; the foreign-card and
        // non-account buttons are not hidden here.
        if("0".equals(application.getUserInfo().getSupportWalletTxn())){
            welsaliaButton.setVisibility(View.GONE);
        }

        if("0".equals(application.getUserInfo().getSupportBankTxn())){
            bankcardButton.setVisibility(View.GONE);
        }

        noAccountButton = (Button)findViewById(Resource.getResId(context, "R.id.btnNoAccountTransfer"));
        noAccountButton.setOnClickListener(clickListener);

        noAccountHelpView = (TextView)findViewById(Resource.getResId(context, "R.id.tvNoAccountTransferHelp"));
        // The help text is wrapped in <u> tags and parsed with Html.fromHtml so it shows
        // underlined, and it uses the shared click listener.
        noAccountHelpView.setText(Html.fromHtml("<u>" + getResources().getString(Resource.getResId(context, "R.string.transfer_Non_Account_Help")) + "</u>"));
        noAccountHelpView.setOnClickListener(clickListener);

        checkForeignSupport();
    }

    /**
     * 判断是否支持外币转账
     */
    private void checkForeignSupport(){
        // Without a network only a toast is shown, and no support check is sent.
        if (!isNetworkAvailable) {
            showToast(getResources().getString(Resource.getResId(context, "R.string.net_no")));
        } else {
            showFrameDialog(TransferManagerActivity.this, getResources().getString(
                    Resource.getResId(context, "R.string.content_loading")));
            com.welsalia.purse.net.RequestParams params = new com.welsalia.purse.net.RequestParams();
            params.put("reqData", "0");
            // Unlike the requests elsewhere, this one uses request rather than
            // requestWithCallback; the answer goes to TransferManagerBankInfoCallback, which is
            // built with this activity.
            requester.request("https://mobile.wallet.example/checkSupportForeign.htm", params, new TransferManagerBankInfoCallback(TransferManagerActivity.this), true);
        }
    }

    /**
     * 点击事件
     */
    private View.OnClickListener clickListener = new TransferManagerClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = this;

        setContentView(Resource.getResId(context, "R.layout.activity_transfer_manager"));

        application.addActivity(this);

        // requester must exist before initViews, because checkForeignSupport sends its request
        // from there.
        requester = new HttpRequester(this);

        AppUtils.checkSignature(context, application);

        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        application.removeActivity(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        switch (keyCode) {
            // Back returns true, so the key is consumed and only the main activity is started;
            // every other key keeps the default handling.
            case KeyEvent.KEYCODE_BACK:// 返回键
                CommonHelper.getInstance().startMainActivity(TransferManagerActivity.this);
                return true;

            default:
                return super.onKeyDown(keyCode, event);
        }
    }

}
