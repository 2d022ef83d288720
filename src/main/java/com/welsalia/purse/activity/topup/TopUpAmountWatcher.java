/*
 * Watches the top-up amount field in TopUpActivity, cutting input to two decimals and rewriting a
 * lone "." or a leading zero, then enables the confirm button only when the field is not empty.
 */
package com.welsalia.purse.activity.topup;

import android.text.Editable;
import android.text.TextWatcher;

class TopUpAmountWatcher implements TextWatcher {
    final TopUpActivity owner;

    TopUpAmountWatcher(TopUpActivity activity) {
        owner = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // 控制小数点后只能输入两位
        if (s.toString().contains(".")) {
            // Example: "12.345" has length 6 and its point at index 2, so 6 - 1 - 2 = 3 digits
            // follow the point, and the text is cut to index 2 + 3, giving "12.34".
            if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                s = s.toString().subSequence(0,
                        s.toString().indexOf(".") + 3);
                owner.amountEdit.setText(s);
                owner.amountEdit.setSelection(s.length());

            }
        }

        // 处理"."的形式
        if (s.toString().trim().substring(0).equals(".")) {
            // A lone "." becomes "0." with the cursor placed after the point.
            s = "0" + s;
            owner.amountEdit.setText(s);
            owner.amountEdit.setSelection(2);

        }

        // 处理"0A"的形式
        if (s.toString().startsWith("0")
                && s.toString().trim().length() > 1) {
            // Example: "05" is cut back to "0", while "0.5" passes because its second character is
            // the point.
            if (!s.toString().substring(1, 2).equals(".")) {
                s = s.subSequence(0, 1);
                owner.amountEdit.setText(s);
                owner.amountEdit.setSelection(1);
                return;

            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // 设置充值按钮状态
        if (s.length() == 0) {
            owner.confirmButton.setBackgroundResource(owner.getById("R.drawable.buttonbg_round1"));
            owner.confirmButton.setEnabled(false);
        } else {
            owner.confirmButton.setBackgroundResource(owner.getById("R.drawable.background_red"));
            owner.confirmButton.setEnabled(true);
        }
    }
}
