/*
 * Builds the account ("my") tab: it inflates the layout, binds its views, routes their clicks to
 * other pages and fills them from server replies. onCreate sends the user privileges request, and
 * that request's callback then sends the balance, financial, bound-card and unread-notice
 * requests. Each callback writes into this fragment's package-visible fields. firstLoad starts
 * true and is cleared by the privileges callback. onResume repeats the chain only while the
 * pager's current index is 2.
 */
package com.welsalia.purse.activity.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welsalia.purse.activity.AddBankCardActivity;
import com.welsalia.purse.activity.AmountActivity;
import com.welsalia.purse.activity.BaseActivity;
import com.welsalia.purse.activity.FinancialIndexActivity;
import com.welsalia.purse.activity.MyBankCardActivity;
import com.welsalia.purse.activity.ProtocolActivity;
import com.welsalia.purse.activity.PurseApplication;
import com.welsalia.purse.activity.ShareFriendActivity;
import com.welsalia.purse.activity.UserQcodeActivity;
import com.welsalia.purse.activity.authentication.NewAuthActivity;
import com.welsalia.purse.activity.notice.NoticeListActivity;
import com.welsalia.purse.fragment.BaseFragment;
import com.welsalia.purse.model.UserInfo;
import com.welsalia.purse.net.HttpRequester;
import com.welsalia.purse.net.RequestParams;
import com.welsalia.purse.tools.CommonHelper;
import com.welsalia.purse.tools.Resource;
import com.welsalia.purse.tools.jlog.JLog;
import com.welsalia.purse.util.AppUtils;

public class MyFragment extends BaseFragment implements View.OnClickListener {
    private LinearLayout addBankCardLayout;
    LinearLayout financialBalanceLayout;
    private LinearLayout accountBalanceLayout;
    /**
     * Set to the hosting activity in onCreate; onResume casts it to MainsActivity, so the fragment
     * has to live inside that activity.
     */
    Context context;
    private HttpRequester requester;
    /**
     * Holds the result of the last privileges parse; it is null until that reply arrives, and the
     * account-balance click reads its limit flag.
     */
    UserInfo userInfo;
    TextView userNameText;
    TextView userAccountText;
    TextView userTypeText;
    TextView accountBalanceText;
    TextView financialBalanceText;
    ImageView addBankCardIcon;
    TextView bankCardDesText;
    TextView bankCardNumberText;
    private ImageView qrCodeIcon;
    LinearLayout financialLayout;
    TextView yesterdayRevenueText;
    private LinearLayout receiveCodeLayout;
    private LinearLayout shareFriendLayout;
    ImageView noticeIcon;
    LinearLayout authUpgradeLayout;
    private LinearLayout aboutLayout;
    /**
     * Written by BindedCardsCallback; the add-card click opens the card list when it is above zero
     * and the add page otherwise.
     */
    int bankCardCount = 0;
    /**
     * Passed to every request and cleared by UserPrivsResponseCallback, so only privileges
     * requests sent before the first privileges reply see true. The other loads are issued from
     * that callback after it clears the flag.
     */
    boolean firstLoad = true;

    /**
     * Asks for the number of bound bank cards; BindedCardsCallback updates the card tile and
     * bankCardCount from the reply.
     */
    final void loadBindedCards() {
        RequestParams params = new RequestParams();
        params.addParam("reqData", "0");
        this.requester.requestWithCallback("https://api.wallet.example/getBindedCardNum.htm", params, new BindedCardsCallback(this), true, this.firstLoad, null);
    }

    /**
     * Starts the refresh chain: UserPrivsResponseCallback stores the result and then issues the
     * other loads.
     */
    private void loadUserPrivs() {
        RequestParams params = new RequestParams();
        params.addParam("reqData", "");
        this.requester.requestWithCallback("https://api.wallet.example/getUserPrivs.htm", params, new UserPrivsResponseCallback(this), true, this.firstLoad, null);
    }

    /**
     * Called only from the privileges callback when the session user supports finance; otherwise
     * that callback hides both financial layouts.
     */
    final void loadFinancialList() {
        RequestParams params = new RequestParams();
        params.addParam("reqData", "");
        this.requester.requestWithCallback("https://api.wallet.example/financialList.htm", params, new FinancialListCallback(this), true, this.firstLoad, null);
    }

    /**
     * Requests the account balance, which AccountInfoCallback formats into accountBalanceText.
     */
    final void loadAccountInfo() {
        RequestParams params = new RequestParams();
        params.addParam("reqData", "0");
        this.requester.requestWithCallback("https://api.wallet.example/userAccountInfo.htm", params, new AccountInfoCallback(this), true, this.firstLoad, null);
    }

    /**
     * Requests the unread notice count; UnreadCountCallback switches noticeIcon between its two
     * drawables.
     */
    final void loadUnreadCount() {
        RequestParams params = new RequestParams();
        params.addParam("reqData", "");
        this.requester.requestWithCallback("https://api.wallet.example/getIsReadCount.htm", params, new UnreadCountCallback(this), true, this.firstLoad, null);
    }

    /**
     * Resolves every view id by name at run time and registers this fragment as the click listener
     * for nine views. The request callbacks write into the fields assigned here, so they rely on
     * onCreateView having run before a reply is handled.
     */
    private void bindViews(View view) {
        userNameText = ((TextView) view.findViewById(Resource.getResId(this.context, "R.id.tv_userName")));
        userAccountText = ((TextView) view.findViewById(Resource.getResId(this.context, "R.id.tv_userAccount")));
        userTypeText = ((TextView) view.findViewById(Resource.getResId(this.context, "R.id.tv_userType")));
        accountBalanceText = ((TextView) view.findViewById(Resource.getResId(this.context, "R.id.tv_accountBalance")));
        financialBalanceText = ((TextView) view.findViewById(Resource.getResId(this.context, "R.id.tv_financialBalance")));
        addBankCardIcon = ((ImageView) view.findViewById(Resource.getResId(this.context, "R.id.iv_addBankCard")));
        bankCardNumberText = ((TextView) view.findViewById(Resource.getResId(this.context, "R.id.tv_bankCardNumber")));
        bankCardDesText = ((TextView) view.findViewById(Resource.getResId(this.context, "R.id.tv_bankCardDes")));
        noticeIcon = ((ImageView) view.findViewById(this.getResourceId("R.id.iv_notice")));
        qrCodeIcon = ((ImageView) view.findViewById(Resource.getResId(this.context, "R.id.iv_Qrcode")));
        addBankCardLayout = ((LinearLayout) view.findViewById(Resource.getResId(this.context, "R.id.lly_addBankCard")));
        financialLayout = ((LinearLayout) view.findViewById(Resource.getResId(this.context, "R.id.lly_myFinancial")));
        yesterdayRevenueText = ((TextView) view.findViewById(Resource.getResId(this.context, "R.id.tv_yesterdayRevenue")));
        receiveCodeLayout = ((LinearLayout) view.findViewById(Resource.getResId(this.context, "R.id.lly_myReceiveCode")));
        shareFriendLayout = ((LinearLayout) view.findViewById(Resource.getResId(this.context, "R.id.lly_shareFriend")));
        authUpgradeLayout = ((LinearLayout) view.findViewById(this.getResourceId("R.id.lly_authUpgrade")));
        aboutLayout = ((LinearLayout) view.findViewById(Resource.getResId(this.context, "R.id.lly_aboutDDBill")));
        financialBalanceLayout = ((LinearLayout) view.findViewById(Resource.getResId(this.context, "R.id.lly_financialBalance")));
        this.accountBalanceLayout = (LinearLayout)view.findViewById(this.getResourceId("R.id.lly_accountBalance"));
        this.accountBalanceLayout.setOnClickListener(this);
        qrCodeIcon.setOnClickListener(this);
        noticeIcon.setOnClickListener(this);
        addBankCardLayout.setOnClickListener(this);
        financialLayout.setOnClickListener(this);
        receiveCodeLayout.setOnClickListener(this);
        shareFriendLayout.setOnClickListener(this);
        authUpgradeLayout.setOnClickListener(this);
        aboutLayout.setOnClickListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppUtils.logWarn("MyFragment_onCreateView");
        // Inflates without attaching, leaving the container to the fragment manager.
        View view = inflater.inflate(getResourceId("R.layout.activity_my"), container, false);
        bindViews(view);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        JLog.i(getClass().getSimpleName() + "-onCreate");
        // context and requester are set here, ahead of onCreateView, where bindViews passes
        // context to the id lookups, and before the first privileges request.
        context = getActivity();
        requester = new HttpRequester(context);
        loadUserPrivs();
    }

    @Override
    public void onResume() {
        super.onResume();
        JLog.i(getClass().getSimpleName() + "==onResume");
        final MainsActivity activity = (MainsActivity)context;
        int index = activity.getCurrentIndex();
        // refresh only while this page is the selected tab
        if (index == 2) {
            loadUserPrivs();
        }
    }

    @Override
    public void onClick(View view) {
        // A click on the QR-code icon takes no action here; every other view id is compared in
        // turn against the resolved resource ids.
        if(view.getId() != Resource.getResId(this.context, "R.id.iv_Qrcode")) {
            if(view.getId() == Resource.getResId(this.context, "R.id.lly_addBankCard")) {
                // The test groups as not certified and (member type "0" or member type "1" with
                // merchant type "1"). Such users are asked to certify first, and the dialog's
                // callback opens the certification page.
                if("0".equals(PurseApplication.getInstance().getUserInfo().getRealNameCertification()) && ("0".equals(PurseApplication.getInstance().getUserInfo().getMemberType()) || "1".equals(PurseApplication.getInstance().getUserInfo().getMemberType()) && "1".equals(PurseApplication.getInstance().getUserInfo().getMerchantType()))) {
                    CommonHelper.showConfirmDialog(this.context, this.getResourceString("R.string.authentication"), this.getResourceString("R.string.app_sure"), this.getResourceString("R.string.app_cancle"), new RealNameDialogCallback(this), null, null);
                } else if(!((BaseActivity)this.getActivity()).isAgents() && !((BaseActivity)this.getActivity()).isMerchant()) {
                    if(this.bankCardCount > 0) {
                        this.openPageFrom(MyBankCardActivity.class, "MyActivity");
                    } else {
                        this.openPage(AddBankCardActivity.class);
                    }
                } else {
                    this.showToast2(this.getResourceString("R.string.EnterShHint"));
                }
            } else if(view.getId() == Resource.getResId(this.context, "R.id.lly_myFinancial")) {
                // supportFinance on the session user is copied there by the privileges callback,
                // so this check follows the latest successful privileges reply.
                if("1".equals(PurseApplication.getInstance().getUserInfo().getSupportFinance())) {
                    this.openPageFrom(FinancialIndexActivity.class, "MyActivity");
                } else {
                    this.showToast2(this.getResourceString("R.string.index_no_financial"));
                }
            } else if(view.getId() == Resource.getResId(this.context, "R.id.lly_myReceiveCode")) {
                this.openPageFrom(UserQcodeActivity.class, "MyActivity");
            } else if(view.getId() == Resource.getResId(this.context, "R.id.lly_shareFriend")) {
                this.openPage(ShareFriendActivity.class);
            } else if(view.getId() == Resource.getResId(this.context, "R.id.lly_authUpgrade")) {
                this.openPage(NewAuthActivity.class);
            } else if(view.getId() == Resource.getResId(this.context, "R.id.lly_aboutDDBill")) {
                // The about page is the generic protocol page, given a title and a page address as
                // extras.
                Intent intent = new Intent(this.context, ProtocolActivity.class);
                intent.putExtra("Title", this.getResources().getString(Resource.getResId(this.context, "R.string.AboutDDBill")));
                intent.putExtra("Url", "https://api.wallet.example/aboutDdbill.htm");
                this.startActivity(intent);
            } else if(view.getId() == this.getResourceId("R.id.lly_accountBalance")) {
                // Uses the fragment's own userInfo from the last privileges reply rather than the
                // session user. The amount page opens only for a certified personal member with an
                // account whose limit flag is "1".
                if(this.isPersonalMemberWithAccount() && !this.isNotRealNameCertified() && "1".equals(this.userInfo.getIsLimitUser())) {
                    this.openPage(AmountActivity.class);
                }
            } else if(view.getId() == this.getResourceId("R.id.iv_notice")) {
                this.openPage(NoticeListActivity.class);
            }
        }

    }
}
