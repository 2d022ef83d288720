package com.welsalia.purse.activity;

import android.text.Editable;
import android.text.TextWatcher;

class SubmitStateWatcher implements TextWatcher {
    final AddBankCardSureActivity activity;

    SubmitStateWatcher(AddBankCardSureActivity activity) {
        this.activity = activity;
    }

    /**
     * Any change in the watched inputs re-checks whether the button may be enabled.
     */
    @Override
    public void afterTextChanged(Editable s) {
        activity.updateSubmitState();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
