/*
 * Handles the privileges reply for the "my" page and then drives the rest of its refresh. It
 * clears firstLoad and keeps the parsed UserInfo on the fragment. On success it copies eleven
 * privilege fields onto the shared session user and fills the name, account and member-type texts.
 * Whatever the status, it then requests the balance, the financial list (when finance is
 * supported), the bound-card count and the unread count. It also seeds the card tile from
 * AppState's search index.
 */
package com.welsalia.purse.activity.main;

import android.view.View;

import com.welsalia.purse.activity.PurseApplication;
import com.welsalia.purse.model.UserInfo;
import com.welsalia.purse.net.CallbackListener;
import com.welsalia.purse.tools.AppState;
import com.welsalia.purse.tools.CommonHelper;
import com.welsalia.purse.tools.Resource;
import com.welsalia.purse.config.ResultCode2;
import com.welsalia.purse.util.PreferenceUtils;

class UserPrivsResponseCallback implements CallbackListener {
    final MyFragment fragment;

    UserPrivsResponseCallback(MyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Exception e) {
    }

    @Override
    public void onSuccess(String response) {
        // Cleared before parsing, so every later request, including the ones issued below, is sent
        // with false.
        this.fragment.firstLoad = false;
        this.fragment.userInfo = UserInfo.parseJsonUserPrivs(response);
        if(this.fragment.userInfo != null) {
            if(ResultCode2.SUCCESS.getCode().equals(this.fragment.userInfo.getResultCode().getStatus())) {
                UserInfo currentUser = PurseApplication.getInstance().getUserInfo();
                if(currentUser != null) {
                    // The session user is updated field by field rather than replaced, so values
                    // outside this list, such as accountNo, stay as they were.
                    currentUser.setBindMobile(this.fragment.userInfo.getBindMobile());
                    currentUser.setSupportBankTxn(this.fragment.userInfo.getSupportBankTxn());
                    currentUser.setSupportWalletTxn(this.fragment.userInfo.getSupportWalletTxn());
                    currentUser.setIsUseCoupon(this.fragment.userInfo.getIsUseCoupon());
                    currentUser.setSupportFinance(this.fragment.userInfo.getSupportFinance());
                    // This dKey is what UnreadCountCallback RSA-decrypts to get its DES key.
                    currentUser.setdKey(this.fragment.userInfo.getdKey());
                    currentUser.setCountryCode(this.fragment.userInfo.getCountryCode());
                    currentUser.setServerTime(this.fragment.userInfo.getServerTime());
                    currentUser.setMemberType(this.fragment.userInfo.getMemberType());
                    currentUser.setRealNameCertification(this.fragment.userInfo.getRealNameCertification());
                    currentUser.setUserType(this.fragment.userInfo.getUserType());
                }

                this.fragment.userAccountText.setText((PurseApplication.getInstance()).getUserInfo().getAccountNoSub());
                this.fragment.userNameText.setText(PreferenceUtils.getString2(this.fragment.context, "userName"));
                // Member type "0" is labeled Regular; every other value is labeled Merchant.
                if("0".equals(this.fragment.userInfo.getMemberType())) {
                    this.fragment.userTypeText.setText(this.fragment.context.getResources().getString(Resource.getResId(this.fragment.context, "R.string.Regular")));
                } else {
                    this.fragment.userTypeText.setText(this.fragment.context.getResources().getString(Resource.getResId(this.fragment.context, "R.string.Merchant")));
                }

                // Nothing here hides the upgrade row, so once shown it stays visible for later
                // replies.
                if("1".equals(this.fragment.userInfo.getIsLimitUser())) {
                    this.fragment.authUpgradeLayout.setVisibility(View.VISIBLE);
                }
            } else {
                CommonHelper.showMessageResult(this.fragment.userInfo.getResultCode().getStatus(), this.fragment.userInfo.getResultCode().getRemark(), this.fragment.context);
            }
        }

        this.fragment.loadAccountInfo();
        // Reads supportFinance from the session user, which the success branch above has just
        // updated.
        if(!"1".equals(PurseApplication.getInstance().getUserInfo().getSupportFinance())) {
            this.fragment.financialLayout.setVisibility(View.GONE);
            this.fragment.financialBalanceLayout.setVisibility(View.GONE);
        } else {
            this.fragment.loadFinancialList();
        }

        this.fragment.loadBindedCards();
        this.fragment.loadUnreadCount();
        // The card tile is seeded from AppState.getSearchIndex and later overwritten by the
        // bound-card reply; an index of zero shows the add-card state at once.
        this.fragment.setTextIfNotEmpty(this.fragment.bankCardNumberText, (new StringBuilder(String.valueOf(AppState.getSearchIndex()))).toString());
        if(AppState.getSearchIndex() == 0) {
            this.fragment.addBankCardIcon.setVisibility(View.VISIBLE);
            this.fragment.bankCardNumberText.setVisibility(View.GONE);
            this.fragment.bankCardDesText.setText(this.fragment.getResourceString("R.string.AddBankCard"));
        }

    }
}
