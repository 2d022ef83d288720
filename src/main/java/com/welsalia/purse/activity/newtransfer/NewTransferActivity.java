/*
 * A two-step transfer screen swaps between two fragments in one content layout. Step 0 takes the
 * payee account and checks it through CommonHelper.checkTransferAccount. Step 1 takes the amount
 * and remark and posts a signed preview request. The sure button and back handling both dispatch
 * on the current step. Moving between steps animates the layout height between two stored heights
 * that pre-draw listeners help measure. The static bank and wallet switches are copied from the
 * user info in onCreate and read by the static checks, so those checks are only meaningful after
 * this screen has been created.
 */
package com.welsalia.purse.activity.newtransfer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welsalia.purse.activity.BaseActivity;
import com.welsalia.purse.bean.Transfer;
import com.welsalia.purse.fragment.FragmentSwitcher;
import com.welsalia.purse.fragment.NewTransferPayFragment;
import com.welsalia.purse.fragment.NewTransferPaymentFragment;
import com.welsalia.purse.net.HttpRequester;
import com.welsalia.purse.net.RequestParams;
import com.welsalia.purse.tools.AnimationUtil;
import com.welsalia.purse.tools.AppState;
import com.welsalia.purse.tools.CommonHelper;
import com.welsalia.purse.util.AppUtils;
import com.welsalia.purse.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewTransferActivity extends BaseActivity implements View.OnClickListener{
    Context context;
    private ImageView backView;
    private TextView titleView;
    private TextView rightTextView;
    /**
     * This is the index passed to FragmentSwitcher.switchTo. It matches the fragment order built
     * in tabSetting: 0 is account input and 1 is amount entry.
     */
    private int step = 0;
    private List<Fragment> fragments;
    private FragmentSwitcher pagerAdapter;
    LinearLayout contentLayout;
    NewTransferPaymentFragment inputFragment;
    NewTransferPayFragment nearbyFragment;
    Button sureButton;
    /**
     * 集合的总high
     */
    int stepPosition = 0;
    /**
     * 集合的上一个high
     */
    int lastPosition = 0;
    /*收款方账号*/
    String  accountNo;
    /*令牌*/
    String token;
    /*金额*/
    String amount;
    /*备注*/
    String remark;
    HttpRequester httpClient;
    /**
     * This is static, so the value outlives the instance and can be read without one. Only the
     * exact string "0" disables the feature.
     */
    private static String supportBankTxn = "0";//是否支持银行卡支付
    static String supportWalletTxn = "0";
    /**
     * goNext resets this to false on every call.
     */
    boolean submitting ;
    /**
     * 判断零钱是否可用
     *
     * @return boolean
     */
    public static boolean isWalletTxnEnabled() {
        // Only an exact "0" disables the feature, so null or any other value counts as enabled.
        // For example, "1" returns true, and so does a null switch.
        boolean available = true;
        if ("0".equals(supportWalletTxn)) {
            available = false;
        }
        return available;
    }

    /**
     * 判断银行卡支付时否可用
     *
     * @return boolean
     */
    public static boolean isBankTxnEnabled() {
        boolean available = true;
        if ("0".equals(supportBankTxn)) {
            available = false;
        }
        return available;
    }

    /**
     * The list order fixes the step numbers used by setStep. The content-layout pre-draw listener
     * is registered here, once the layout has been found.
     */
    private void tabSetting() {
        //设置标题
        titleView.setText(getString("R.string.newtransfer"));
        //设置标题右边的文字
        rightTextView.setText(getString("R.string.nearBytransfer"));

        fragments = new ArrayList<>();
        inputFragment = new NewTransferPaymentFragment(context);//款方组件
        nearbyFragment = new NewTransferPayFragment(context);//当面付组建
        fragments.add(inputFragment);
        fragments.add(nearbyFragment);
        pagerAdapter = new FragmentSwitcher(getSupportFragmentManager(), fragments,
                getById("R.id.layout_content"));
        contentLayout.getViewTreeObserver().addOnPreDrawListener
                (
                        new HeightPreDrawListener(this)
                );
    }

    /**
     * byView
     */
    private void assignViews() {

        contentLayout = (LinearLayout) findViewById(getById("R.id.layout_content"));
        rightTextView = (TextView) findViewById(getById("R.id.tvTop_rightTx"));
        titleView = (TextView) findViewById(getById("R.id.tvTop_Title"));
        sureButton = (Button) findViewById(getById("R.id.sure"));
        backView = (ImageView) findViewById(getById("R.id.ibBack"));
        // The button is half the display width, so a 1080 px display gives a 540 px button that is
        // 50dp tall. The bottom margin of 30 is passed without dp conversion, so it is raw pixels.
        int dpToPx = AppUtils.getDisplayWidth(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dpToPx / 2,
                CommonHelper
                        .dpToPx(context, 50.0F));
        params.gravity = Gravity.CENTER_HORIZONTAL;
        params.setMargins(0, CommonHelper.dpToPx(context, 25.0F), 0, 30);
        //将按钮设置为屏幕的一半,并居中
        sureButton.setLayoutParams(params);
        backView.setOnClickListener(this);
        sureButton.setOnClickListener(this);
        rightTextView.setOnClickListener(this);
        httpClient = new HttpRequester(context);
        // Resetting the pay count makes goNext take the account-entry branch first.
        AppState.setPayCount(0);
    }

    /**
     * 获取转账按钮
     *
     * @return 转账按钮
     */
    public Button getSureButton() {
        return sureButton;
    }

    public void setLastPosition(int lastPosition) {
        this.lastPosition = lastPosition;
    }

    /**
     * All arguments are passed straight to the token dialog, and its result goes to
     * TransferRemarkCallback. onResume calls this with all nulls.
     */
    public void showPasswordDialog(String pageName, String password, Button left) {
        CommonHelper.getInstance().getTokenForButtonStyle(context,
                pageName,
                password,
                left,new TransferRemarkCallback(this));
    }

    /**
     * 获得高度
     *
     * @return 高度
     */
    public int getStepPosition() {
        return stepPosition;
    }

    /**
     * 切换到指定步骤
     *
     * @param step 步骤序号
     */
    public void setStep(int step) {
        // Setting the field before switching keeps onClick and handleBack in line with the
        // fragment shown.
        this.step = step;
        pagerAdapter.switchTo(this.step);
        contentLayout.invalidate();
        if (step == 0) {
            // Returning to step 0 clears any transfer kept in AppState.
            AppState.setTransfer((Transfer) null);
            sureButton.setText(getString("R.string.addbank_btn_next"));
        } else if (step == 1) {
            sureButton.setText(getString("R.string.app_sure"));
            nearbyFragment.updateNextButton();
        }
        // The history flow sets source before calling setStep(1), so this branch only fires on a
        // later return to step 0 with payment type 1. It clears the marker and skips the height
        // change.
        if (step == 0 && "fromHistory".equals(source) && inputFragment.getPaymentType() == 1) {
            source = "";
        } else if (0 == lastPosition) {
            contentLayout.getViewTreeObserver().addOnPreDrawListener(
                    new TransferPreDrawListener(this));
        } else {
            if (0 == step) {
                AnimationUtil.animateHeight(contentLayout, lastPosition, stepPosition, null);
            } else if (1 == step) {

                AnimationUtil.animateHeight(contentLayout, stepPosition, lastPosition, null);
            }
        }
    }


    /**
     * 获取前一步长度
     *
     * @return 前一步长度
     */
    public int getLastPosition() {
        return lastPosition;

    }
    /**
     * 获取内容布局layout
     * @return 内容布局layout
     */
    public LinearLayout getContentLayout() {
        return contentLayout;
    }
    private String source;
    /**
     * 获取是否支持银行卡转账的开关值
     *
     * @return String
     */
    public String getSupportBankTxn2() {
        return supportBankTxn;
    }

    /**
     * 点击“下一步”获取用户输入的账户信息，并判断
     */
    public void goNext() {
        // Any earlier submission state is cleared before the pay-count branch runs.
        submitting = false;
        // Pay count 0 checks the typed account: an empty account shows an input toast, and an
        // empty token shows a network-error toast. Otherwise the account is checked remotely and
        // NewTransferCheckCallback handles the reply. Pay count 1 opens the bank flow after the
        // bank selection is validated. Any other count does nothing.
        if (AppState.getPayCount() == 0) {

            if (StringUtil.isEmpty(accountNo)) {
                showToast(getString("R.string.pleaseInput"));
            } else {
                if (StringUtil.isEmpty(token)) {
                    showToast(getResources().getString
                            (getById("R.string.net_error")));
                } else {
                    CommonHelper.checkTransferAccount(context, accountNo,
                            new NewTransferCheckCallback(this), false);
                }
            }
        } else if (AppState.getPayCount() == 1) {

            if (inputFragment.validateBankSelection()) {
                toActivity(NewTransferBankActivity.class);
            }
        }
    }

    /**
     * 准备转账数据
     */
    public void prepareTransfer() {
        // Both fields are read before validation, so they are kept even when validation fails.
        amount = nearbyFragment.getAmountEdit().getText().toString();
        remark = nearbyFragment.getRemarkEdit().getText().toString();
        if (nearbyFragment.validateInput()) {
            requestTransferPreview();
        }
    }

    /**
     * 发送转账请求
     */
    public void requestTransferPreview() {

        Map<String, String> postValues = new HashMap<String, String>();
        postValues.put("token", token);
        postValues.put("accountNo", accountNo);
        postValues.put("amount", amount);

        RequestParams reqParams = new RequestParams();
        // The map is signed with the user's dKey under the reqData key. The reply is handled by
        // TransferZhbCheckCallback.
        reqParams.addSignedParamWithKey("reqData", postValues,
                application.getUserInfo()
                        .getdKey());

        httpClient.requestWithCallback(
                "https://mobile.wallet.example/tranferToZHBPrevious.htm",
                reqParams, new TransferZhbCheckCallback(this), false, true, null);
    }

    /**
     * 响应返回键
     */
    public void handleBack() {
        //根据不同的页面返回不同的结果
        if (1 == step) {
            // The amount fields are cleared before switching back, so re-entering step 1 starts
            // empty.
            nearbyFragment.setRemarkText("");
            nearbyFragment.setAmountText("");
            setStep(0);
            inputFragment.updateNextButton();
        } else {

            //判断是否正在选择收款方式，如果是的话，回到转账输入界面
            if (!inputFragment.isPanelHidden()) {
                inputFragment.togglePanel();
            } else {
                CommonHelper.getInstance().startMainActivity(context);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 259 is the request code used when the history list is opened from the right-hand title
        // text.
        if (requestCode == 259 && resultCode == RESULT_OK) {

            inputFragment.setPaymentType(0);
            inputFragment.refreshPaymentTab();
            source = "fromHistory";
            // setStep(1) runs before accountNo is taken from the selected transfer, so the step
            // switch does not depend on the new account.
            setStep(1);
            accountNo = AppState.getTransfer().getBankAccNo2();//获取银行卡号
            String header = AppState.getTransfer().getBankAccName();//获取开户名
            String accNoLast4;
            // When the account name equals the number, only the number is shown. Otherwise the
            // first character of the name is replaced with "*". For example, name "ABCD" and
            // account "1234" give " *BCD(1234) ".
            if (accountNo.equals(header)) {
                accNoLast4 = " " + accountNo + " ";
            } else {
                String maskedName = "*" + header.substring(1, header.length());
                accNoLast4 = " " + maskedName + "(" + accountNo + ") ";
            }
            nearbyFragment.setTransferLimit(String.format(getString("R.string.transfera"), accNoLast4));
            nearbyFragment.setRemarkText("");
            nearbyFragment.setAmountText("");
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == getById("R.id.sure")) {
            // The sure button does nothing unless the real-name check passes. After that, the
            // current step picks between account lookup and the transfer preview.
            if (CommonHelper.getInstance().checkRealNameAuth(application, context)) {
                if (step == 0) {
                    accountNo = inputFragment.getContentEditText().getText()
                            .toString();
                    // The account is trimmed before goNext's empty check, so an entry of only
                    // spaces counts as empty.
                    accountNo = StringUtil.trim(accountNo);
                    goNext();
                } else if (step == 1) {
                    prepareTransfer();
                }
            }
        } else if (id == getById("R.id.ibBack")) {
            handleBack();
        } else if (id == getById("R.id.tvTop_rightTx")) {
            Intent intent = new Intent(context, NewTransferListActivity.class);
            this.startActivityForResult(intent, 259);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(getById("R.layout.activity_newtransfer"));
        application.addActivity(this);
        // context must be set before assignViews and tabSetting, because both build views and
        // fragments with it.
        context = this;
        /*转账开关，0代表不支持*/
        supportBankTxn = application.getUserInfo().getSupportBankTxn();
        supportWalletTxn = application.getUserInfo().getSupportWalletTxn();
        assignViews();
        tabSetting();
        AppUtils.checkSignature(context, application);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        boolean onkeyDown = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Returning true consumes the back key, so the default finish never runs and
                // handleBack controls all backward navigation.
                onkeyDown = true;

                handleBack();

                break;
            default:
                onkeyDown = super.onKeyDown(keyCode, event);
                break;

        }
        return onkeyDown;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The token dialog is requested again each time the screen resumes, including the first
        // time after onCreate.
        showPasswordDialog(null, null, null);
    }
}
