/*
 * Ends the session locally after the logout request, whatever its outcome. Both handlers close all
 * activities through the application, finish the host activity and open the login screen, so a
 * network failure still logs the user out.
 */
package com.welsalia.purse.activity.main;

import com.welsalia.purse.activity.LoginActivity;
import com.welsalia.purse.activity.PurseApplication;
import com.welsalia.purse.net.CallbackListener;

class LogoutCallback implements CallbackListener {
    final AboutFragment fragment;

    LogoutCallback(AboutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Exception e) {
        PurseApplication.getInstance().exitAll();

        fragment.getActivity().finish();
        fragment.openPage(LoginActivity.class);
    }

    @Override
    public void onSuccess(String s) {

        PurseApplication.getInstance().exitAll();

        fragment.getActivity().finish();
        fragment.openPage(LoginActivity.class);
    }
}
