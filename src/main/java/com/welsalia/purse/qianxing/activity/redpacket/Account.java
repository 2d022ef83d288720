/*
 * Confirms payment of a red packet by password. On creation it shows the amount due, worked out
 * from the launching intent, and requests the user's account info through BalanceRefreshCallback.
 * Typing in the password field toggles the submit button through the TextWatcher callbacks. A
 * submit click picks one of three token-request callbacks by the intent's redType. The intent
 * field, read once in onCreate, is what showMoney and onClick both use to choose their branch.
 */
package com.welsalia.purse.qianxing.activity.redpacket;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welsalia.purse.R;
import com.welsalia.purse.customcontrol.SafeEditText;
import com.welsalia.purse.customcontrol.SafeKeyboard;
import com.welsalia.purse.activity.BaseActivity;
import com.welsalia.purse.qianxing.util.ApiClient;
import com.welsalia.purse.tools.CommonHelper;
import com.welsalia.purse.util.AppUtils;
import android.util.Log;

import java.text.DecimalFormat;

/**
 * 确认付款界面
 */
public class Account extends BaseActivity implements TextWatcher {

    private TextView moneyText;
    private Button submitButton;
    /**
     * Amount shown on screen; it stays 0.0 when none of the branches in showMoney apply.
     */
    private double totalMoney;
    private String password;

    /**
     * Only getCountText reads this field; the count in showMoney is a separate local.
     */
    int count = 0;
    Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account);
        intent = getIntent();
        bindViews();
        showMoney();
        loadUserAccountInfo();
    }

    /**
     * Bound in bindViews, which onCreate calls before the balance request is sent.
     */
    TextView balanceText;

    private void loadUserAccountInfo() {
        ApiClient.send("/userAccountInfo.htm", null, new BalanceRefreshCallback(Account.this, Account.this), true, false, null);
    }

    SafeEditText passwordEdit;
    SafeKeyboard keyboard;
    LinearLayout contentLayout;

    private void bindViews() {
        balanceText = (TextView) findViewById(getResource("R.id.tvBalance"));
        moneyText = (TextView) findViewById(getResource("R.id.tvMoney"));
        passwordEdit = (SafeEditText) findViewById(getResource("R.id.etPassword"));
        keyboard = (SafeKeyboard) findViewById(getResource("R.id.llyLogin_safekeypad"));
        submitButton = (Button) findViewById(getResource("R.id.btnSubmit"));
        contentLayout = (LinearLayout) findViewById(getResource("R.id.ll2"));
        passwordEdit.addTextChangedListener(this);
        // The button starts unclickable, so submitting is blocked until updateSubmitButton sees a
        // non-empty password.
        submitButton.setOnClickListener(this);
        submitButton.setClickable(false);
        findView("accountBack");
    }

    private void showMoney() {
        // A money extra takes priority over redType. For example, money "0.5" with number 3 gives
        // 1.5, shown as "1.50元". If number is missing it defaults to 0, so the total is 0.
        // Double.valueOf throws on text that is not a number.
        if (intent.getStringExtra("money") != null) {
            String money = intent.getStringExtra("money");
            Log.d("TAG", "money--->" + money);
            int count = intent.getIntExtra("number", 0);
            totalMoney = Double.valueOf(money) * count;
            Log.d("TAG", "totalMoney--->" + totalMoney);
        } else if (intent.getIntExtra("redType", 0) == 1) {
            totalMoney = intent.getDoubleExtra("totalAmount", 0);
        } else if (intent.getIntExtra("redType", 0) == 2) {
            totalMoney = intent.getDoubleExtra("totalAmount", 0);
        }
        // The pattern always prints two decimals and at least one integer digit, so 0.0 prints as
        // "0.00".
        DecimalFormat df = new DecimalFormat("######0.00"); // 格式
        moneyText.setText(df.format(totalMoney) + "元");
    }

    final String getCountText() {
        return this.count + "";
    }

    /**
     * Shows the loading dialog and then asks for a token, with LuckGroupRedPacketPayCallback
     * handling the result; used for redType 2.
     */
    private void verifyRedType2() {
        showFrameDialog(this, getResources().getString(getById("R.string.content_loading")), false);
        CommonHelper.getInstance().getTokenForRequest(this, new LuckGroupRedPacketPayCallback(this));
    }

    /**
     * Same flow for redType 1, with CommonGroupRedPacketPayCallback handling the token.
     */
    private void verifyRedType1() {
        showFrameDialog(this, getResources().getString(getById("R.string.content_loading")), false);
        CommonHelper.getInstance().getTokenForRequest(this, new CommonGroupRedPacketPayCallback(this));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == getResource("R.id.btnSubmit")) {
            // The password is captured at click time, before the token request starts.
            password = passwordEdit.getText().toString();
            // redType 1 goes to verifyRedType1 and 2 to verifyRedType2. Anything else, including a
            // missing extra (default 0), is paid as a personal packet.
            if (intent.getIntExtra("redType", 0) == 1) {
                verifyRedType1();
            } else if (intent.getIntExtra("redType", 0) == 2) {
                verifyRedType2();
            } else {
                submitPassword();
            }

        } else if (v.getId() == getResource("R.id.accountBack")) {
            this.finish();
        }
    }

    /**
     * Default payment path: loading dialog, then a token request handled by
     * PersonalRedPacketPayRequester.
     */
    public void submitPassword() {
        showFrameDialog(this, getResources().getString(getById("R.string.content_loading")), false);
        CommonHelper.getInstance().getTokenForRequest(this, new PersonalRedPacketPayRequester(this));
    }

    @Override
    public void afterTextChanged(Editable s) {
        // 判断是否可以点击按钮
        updateSubmitButton();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * The button is made clickable only in the non-empty branch. Clearing the text swaps the
     * background and makes the button unclickable.
     */
    public void updateSubmitButton() {
        String password = passwordEdit.getText().toString();
        if (TextUtils.isEmpty(password)) {
            submitButton.setBackgroundResource(R.drawable.button_gray);
            submitButton.setClickable(false);
        } else {
            submitButton.setBackgroundResource(R.drawable.button_color_red);
            submitButton.setClickable(true);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Defers hiding the soft keyboard whenever the password field can take focus.
        if (passwordEdit.isFocusable()) {
            AppUtils.hideKeyboardLater(passwordEdit, this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Takes this screen out of the application's activity tracking once it is destroyed.
        application.removeActivity(this);
        if (keyboard != null && keyboard.isShown()) {
            keyboard.hide();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the safe keypad is visible, Back only hides it and consumes the event. A second
        // Back then reaches the default handling and closes the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && keyboard != null && keyboard.isShown()) {
            keyboard.hide();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
