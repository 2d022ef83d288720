/*
 * Keeps the submit button of AddBankCardNextActivity in step with a text field: after every edit
 * the button is enabled with the active background only when the text is non-empty and the
 * activity's defaultFlag is true, and is otherwise disabled with the other background.
 */
package com.welsalia.purse.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.welsalia.purse.tools.Resource;

// 监听输入事件，控制【提交】按钮是否可点击
class AddBankCardTextWatcher implements TextWatcher
{
    final AddBankCardNextActivity activity;

    AddBankCardTextWatcher(AddBankCardNextActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s)
    {
        // The two conditions are exact opposites, so each edit runs exactly one branch; for
        // example, deleting the last character gives length 0 and disables the button even when
        // defaultFlag is true.
        if (s.length() == 0 || !activity.defaultFlag)
        {
            activity.submitButton.setBackgroundResource(Resource.getResId(activity.context, "R.drawable.buttonbg_round1"));
            activity.submitButton.setEnabled(false);
        }

        if (s.length() != 0 && activity.defaultFlag)
        {
            activity.submitButton.setBackgroundResource(Resource.getResId(activity.context, "R.drawable.new_btn_background"));
            activity.submitButton.setEnabled(true);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
    }
}
