/*
 * Keeps NewBankAuthActivity in step with its bank-card field. After every edit it re-evaluates the
 * confirm and send-code buttons. When the field becomes empty, it restores the bank hint text and
 * colour and resets clickCount to zero.
 */
package com.welsalia.purse.activity.authentication;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

import com.welsalia.purse.util.StringUtil;

class BankCardTextWatcher implements TextWatcher {
    final  NewBankAuthActivity activity;

    BankCardTextWatcher(NewBankAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        this.activity.updateSureButton();
        this.activity.updateSendCodeButton();
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        // The field is read directly; during onTextChanged it already holds the new text.
        if(StringUtil.isEmpty(this.activity.bankCardEdit.getText().toString())) {
            this.activity.bankHintView.setText(this.activity.getString("R.string.SelectBankHint"));
            this.activity.bankHintView.setTextColor(Color.parseColor("#CED3D7"));
            this.activity.clickCount = 0;
        }

    }
}
