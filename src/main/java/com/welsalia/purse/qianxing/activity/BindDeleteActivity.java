/*
 * Confirms unbinding a bank card with a password typed on a SafeKeyboard. onCreate binds the
 * SafeEditText and the keyboard to each other, attaches a BindDeleteTextWatcher to the password
 * field, and loads the withdrawal card through "/getWithDrawBank.htm" into BindDeleteInfoTask. The
 * next button submits only while inputReady is true and submitting is false. submit fetches a
 * token through CommonHelper, which hands it on to BindDeleteSubmitCallback. A back press closes
 * the open keyboard before it can leave the screen.
 */
package com.welsalia.purse.qianxing.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welsalia.purse.customcontrol.SafeEditText;
import com.welsalia.purse.customcontrol.SafeKeyboard;
import com.welsalia.purse.net.RequestParams;
import com.welsalia.purse.activity.BaseActivity;
import com.welsalia.purse.tools.CommonHelper;
import com.welsalia.purse.util.AppUtils;

public class BindDeleteActivity extends BaseActivity {

    ImageView bankIcon;
    TextView bankNameText;
    TextView cardNoText;
    /**
     * Package-visible and only read in this class, so other classes in the package set it when the
     * password input is ready.
     */
    boolean inputReady = false;

    /**
     * Set by submit and never cleared in this class; while it is true every tap on next is
     * ignored.
     */
    boolean submitting = false;
    private Button nextStepButton;
    EditText passwordEdit;

    private void loadBankCard() {
        RequestParams params = new RequestParams();
        params.addParam("reqData", 0);
        com.welsalia.purse.qianxing.util.ApiClient.requestLegacy("/getWithDrawBank.htm", params, new BindDeleteInfoTask(this, this), true, true, null);
    }

    final void updateButtonState() {
        // Blue only when a submit is allowed, for example inputReady true and submitting false.
        // Once submit sets submitting, the button turns gray even if the input is still ready.
        if (inputReady && !submitting) {
            nextStepButton.setBackgroundResource(getResource("R.drawable.button_blue2"));
        } else {
            nextStepButton.setBackgroundResource(getResource("R.drawable.button_gray2"));
        }
    }

    private void submit() {
        // The flag is set and the button greyed before the token request starts, so a quick second
        // tap cannot start another request.
        submitting = true;
        updateButtonState();
        CommonHelper.getInstance().getTokenForRequest(this, new BindDeleteSubmitCallback(BindDeleteActivity.this));
    }

    @Override
    protected void findViews() {
        super.findViews();
        bankIcon = (ImageView) findView("bankIcon");
        safeKeyboard = (SafeKeyboard) findView("safeKeyboard");
        safeEditText = (SafeEditText) findView("edtPassword");
        bankNameText = (TextView) findView("bankName");
        cardNoText = (TextView) findView("cardNo");
        nextStepButton = (Button) findView("buttonNextStep");
        passwordEdit = (EditText) findView("editTextPassword");
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == nextStepButton && inputReady && !submitting) {
            submit();
        }
    }

    String inputText;
    private SafeEditText safeEditText;
    private SafeKeyboard safeKeyboard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        safeEditText = (SafeEditText) findView("editTextPassword");
        safeEditText.setBindSafeKeyboard(safeKeyboard);
        safeKeyboard.setBindedEditText(safeEditText);
        safeKeyboard.setBindedContentLayout((LinearLayout) findView("llyLogin_content"));

        // Members whose type is "0" do not see the notice view.
        if ("0".equals(application.getUserInfo().getMemberType())) {
            findView("notice").setVisibility(View.GONE);
        }

        passwordEdit.addTextChangedListener(new BindDeleteTextWatcher(this));
        loadBankCard();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        application.removeActivity(this);
        // The keyboard is only hidden if it is still showing when the screen goes away.
        if (safeKeyboard != null && safeKeyboard.isShown()) {
            safeKeyboard.hideKeyboard();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back while the safe keyboard is showing only hides it and consumes the event; otherwise
        // the default back handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && safeKeyboard != null && safeKeyboard.isShown()) {
            safeKeyboard.hideKeyboard();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not just the first, so returning to this screen also calls
        // hideKeyboardLater for the password field.
        if (safeEditText.isFocusable()) {
            AppUtils.hideKeyboardLater(safeEditText, this);
        }
    }
}
