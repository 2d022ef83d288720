/*
 * Collects a real name, an ID number and agreement consent before moving on to bank card entry.
 * onCreate fills the name from the logged-in user and requests "/getApproveInfo.htm" with
 * BindAndWithholdInfoTask. A result that carries request and result code 10 overwrites both
 * fields. The next button turns blue only while isInputValid holds, and a tap then passes
 * "realName" and "idNum" to BankCardInformationActivity. The agreement text opens
 * AgreementActivity on the withholding protocol URL.
 */
package com.welsalia.purse.qianxing.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.welsalia.purse.qianxing.activity.bankcard.BankCardInformationActivity;
import com.welsalia.purse.activity.BaseActivity;

/**
 * 绑定并代扣交易
 *
 */
public class BindAndWithholdActivity extends BaseActivity {

    TextView numberView;
    TextView nameView;
    private CheckBox agreeCheckBox;
    private Button nextStepButton;
    private TextView agreementTextView;
    private Button setBindManButton;

    private void setupDefaults() {
    }

    /**
     * Runs after the checkbox or either field changes so the colour follows isInputValid; it only
     * changes the background, and onClick checks validity again on every tap.
     */
    final void updateNextButton() {
        if (isInputValid()) {
            nextStepButton.setBackgroundResource(getResource("R.drawable.button_blue2"));
        } else {
            nextStepButton.setBackgroundResource(getResource("R.drawable.button_gray2"));
        }
    }

    public boolean isInputValid() {
        // The "" + prefix turns each CharSequence into a String. With the box ticked, name "张三"
        // and number "未设置", the result is false.
        return agreeCheckBox.isChecked()&&!"未设置".equals(""+nameView.getText())&&!"未设置".equals(""+numberView.getText());
    }

    @Override
    protected void findViews() {
        super.findViews();
        agreeCheckBox = (CheckBox) findView("checkBoxAgree");
        nameView = (TextView) findView("textViewName");
        numberView = (TextView) findView("textViewNumber");

        setBindManButton = (Button) findView("buttonSetBindMan");
        agreementTextView = (TextView) findView("agreementTextView");
        nextStepButton = (Button) findView("buttonNextStep");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 10 paired with result code 10 updates the fields; any other pair is
        // ignored. data is read without a null check, so such a result must carry an intent.
        if (10 == requestCode) {
            if (resultCode == 10) {
                nameView.setText(data.getStringExtra("name"));
                numberView.setText(data.getStringExtra("number"));
                updateNextButton();
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v==agreementTextView) {
            Intent intent = new Intent(this, AgreementActivity.class);
            intent.putExtra("title", "智汇宝银行卡代扣协议");
            intent.putExtra("url", "/getWithholdingProtocol.htm");
            startActivity(intent);
        } else if (setBindManButton != v) {
            if (agreeCheckBox == v) {
                updateNextButton();
            } else if (v == nextStepButton) {
                if (isInputValid()) {
                    Intent intent = new Intent(this, BankCardInformationActivity.class);
                    intent.putExtra("realName",nameView.getText().toString());
                    intent.putExtra("idNum",numberView.getText().toString());
                    startActivity(intent);
                } else if (!agreeCheckBox.isChecked()) {
                    showToast("请先同意及勾选智汇宝银行卡代扣协议!");
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        nameView.setText(application.getUserInfo().getUserName());
        setupDefaults();
        // Hidden here, so the agreement text, checkbox and next button are the only controls left
        // reachable.
        setBindManButton.setVisibility(View.GONE);
        com.welsalia.purse.qianxing.util.ApiClient.requestLegacy("/getApproveInfo.htm", null, new BindAndWithholdInfoTask(this, this), true, true, null);
    }
}
