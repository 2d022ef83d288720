/*
 * Confirms deleting a withholding arrangement with a password entered on a SafeKeyboard. It
 * follows the same steps as the bind-delete screen, but with no member-type check. onCreate links
 * SafeEditText and SafeKeyboard both ways, attaches DeleteWithholdTextWatcher, and fetches the
 * card from "/getWithDrawBank.htm" into DeleteWithholdInfoTask. A tap on next submits only while
 * inputReady is true and submitting is false. submit then requests a token through CommonHelper
 * with DeleteWithholdSubmitCallback.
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
import com.welsalia.purse.qianxing.util.ApiClient;
import com.welsalia.purse.tools.CommonHelper;
import com.welsalia.purse.util.AppUtils;

public class DeleteWithholdActivity extends BaseActivity {

    ImageView bankIcon;
    TextView bankNameText;
    TextView cardNoText;
    /**
     * Only read in this class; being package-visible lets other classes in the package mark the
     * password input as ready.
     */
    boolean inputReady = false;
    /**
     * Guards against a repeated submit; submit sets it and nothing in this class sets it back to
     * false.
     */
    boolean submitting = false;
    private Button nextStepButton;
    EditText passwordEdit;

    private void loadBankCard() {
        RequestParams params = new RequestParams();
        params.addParam("reqData", 0);
        ApiClient.requestLegacy("/getWithDrawBank.htm", params, new DeleteWithholdInfoTask(this, this), true, true, null);
    }

    final void updateButtonState() {
        // For example, inputReady true with submitting false gives the blue button; any other
        // combination gives gray.
        if (inputReady && !submitting) {
            nextStepButton.setBackgroundResource(getResource("R.drawable.button_blue2"));
        } else {
            nextStepButton.setBackgroundResource(getResource("R.drawable.button_gray2"));
        }
    }

    private void submit() {
        // Setting the flag before asking for a token means a second tap during the request fails
        // the check in onClick.
        submitting = true;
        updateButtonState();
        CommonHelper.getInstance().getTokenForRequest(this, new DeleteWithholdSubmitCallback(DeleteWithholdActivity.this));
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
        // The keyboard and the field reference each other, and the keyboard also gets the content
        // layout it works with.
        safeKeyboard.setBindedEditText(safeEditText);
        safeKeyboard.setBindedContentLayout((LinearLayout) findView("llyLogin_content"));
        // Attached before loadBankCard, so typing is tracked even while the card request is still
        // pending.
        passwordEdit.addTextChangedListener(new DeleteWithholdTextWatcher(this));
        loadBankCard();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        application.removeActivity(this);
        // Hides the keyboard only when it is still visible at destroy time.
        if (safeKeyboard != null && safeKeyboard.isShown()) {
            safeKeyboard.hideKeyboard();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back press first just closes a visible safe keyboard and reports the key as handled;
        // otherwise it goes to the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK && safeKeyboard != null && safeKeyboard.isShown()) {
            safeKeyboard.hideKeyboard();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on each resume, so coming back to this screen asks hideKeyboardLater to act on
        // the password field again.
        if (safeEditText.isFocusable()) {
            AppUtils.hideKeyboardLater(safeEditText, this);
        }
    }
}
