/*
 * Receives the reply to IndexFragment.requestLanguageSetting. Both success and error are ignored.
 */
package com.welsalia.purse.activity.main;

import com.welsalia.purse.net.CallbackListener;

class LanguageSettingCallback implements CallbackListener{

    final IndexFragment fragment;

    LanguageSettingCallback(IndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Exception e) {
    }

    @Override
    public void onSuccess(String returnMsg) {


    }
}
