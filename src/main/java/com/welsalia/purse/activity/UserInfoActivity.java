/*
 * Shows the signed-in user's profile: avatar, account, saved user name, bound phone, real-name
 * status and, for limited users, an electronic level row. Every time the screen resumes it calls
 * the privileges endpoint, and UserInfoCallback2 receives the reply. showUserInfo and
 * showUserLevel fill the views from the data they are given. The phone, QR-code, real-name and
 * user-type rows share one click listener. bindMobile and isLevelThree are package-visible, so
 * other classes in the package can read them.
 */
package com.welsalia.purse.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welsalia.purse.net.HttpRequester;
import com.welsalia.purse.net.RequestParams;
import com.welsalia.purse.cache.ImageLoader;
import com.welsalia.purse.model.UserInfo;
import com.welsalia.purse.tools.Resource;
import com.welsalia.purse.util.AppUtils;
import com.welsalia.purse.util.PreferenceUtils;
import com.welsalia.purse.util.StringUtil;

public class UserInfoActivity extends BaseActivity{
    private TextView titleView;
    private TextView phoneDesView;
    private TextView accountView;
    private LinearLayout phoneLayout;
    private LinearLayout qcodeLayout;
    private LinearLayout realnameLayout;
    private LinearLayout userTypeLayout;
    private TextView userTypeView;
    private ImageView avatarImage;
    private TextView nameView;
    TextView realnameVerifyView;
    Handler handler = new UserInfoHandler(this);
    String bindMobile;
    Context context;
    private HttpRequester requestHelper;
    private ImageLoader imageLoader;
    /**
     * True only after showUserLevel receives "03"; each call to that method resets it first.
     */
    boolean isLevelThree = false;
    private View realnameLine;
    private View userTypeLine;
    private View.OnClickListener clickListener = new UserInfoClickListener(this);

    private void initViews() {
        titleView = (TextView)this.findViewById(Resource.getResId(context, "R.id.tvTop_Title"));
        phoneLayout = (LinearLayout)this.findViewById(Resource.getResId(context, "R.id.llyUserInfo_phone"));
        qcodeLayout = (LinearLayout)this.findViewById(Resource.getResId(context, "R.id.llyUserInfo_qcode"));
        realnameLayout = (LinearLayout)this.findViewById(Resource.getResId(context, "R.id.rlyUserInfo_realname_verify"));
        realnameLine = findViewById(getById("R.id.line_realname_verify"));
        userTypeLayout = (LinearLayout) findViewById(getById("R.id.llyUserInfo_userType"));
        userTypeLine = findViewById(getById("R.id.line_userType"));
        userTypeView = (TextView) findViewById(getById("R.id.tv_userType"));
        phoneDesView = (TextView)this.findViewById(Resource.getResId(context, "R.id.tvUserInfo_phone_des"));
        realnameVerifyView = (TextView)this.findViewById(Resource.getResId(context, "R.id.tvUserInfo_realname_verify"));
        nameView = (TextView)this.findViewById(Resource.getResId(context, "R.id.tvUserInfo_name"));
        accountView = (TextView)this.findViewById(Resource.getResId(context, "R.id.tvUserInfo_account"));
        avatarImage = (ImageView)this.findViewById(Resource.getResId(context, "R.id.ivUserInfo_icon"));
        
        titleView.setText(this.getResources().getString(Resource.getResId(context, "R.string.userinfo_title")));
        phoneLayout.setOnClickListener(clickListener);
        qcodeLayout.setOnClickListener(clickListener);
        realnameLayout.setOnClickListener(clickListener);
        userTypeLayout.setOnClickListener(clickListener);
        this.findViewById(getById("R.id.ibBack")).setOnClickListener(new UserInfoBackListener(this));
    }
    
    /**
     * The avatar URL comes from the application's user object, not from the userInfo argument, and
     * is loaded at 30dp square. For the phone text, an empty bound mobile shows the set-phone
     * prompt, a mobile-number format is masked, and any other value is shown unchanged.
     */
    final void showUserInfo(UserInfo userInfo) {
        if (!StringUtil.isEmpty(application.getUserInfo().getAvatar())) {
            imageLoader.displayImage(application.getUserInfo().getAvatar(), avatarImage, false, AppUtils.dp2px(this, 30.0F),AppUtils.dp2px(this, 30.0F));
        }
        accountView.setText(AppUtils.getAccount());
        nameView.setText(PreferenceUtils.getString(this, "userName"));
        if (StringUtil.isEmpty(userInfo.getBindMobile()))
            phoneDesView.setText(this.getResources().getString(Resource.getResId(context, "R.string.userinfo_tv_phone_set")));
        else {
            bindMobile=userInfo.getBindMobile();
            if (StringUtil.isMobileNumber(bindMobile))
                phoneDesView.setText(StringUtil.maskMobile(bindMobile));
            else
                phoneDesView.setText(bindMobile);
        }
        // The real-name row and its divider are hidden for member type "1" with merchant type "0".
        // Nothing here shows them again, so once hidden they stay hidden for this activity
        // instance.
        if ("1".equals(userInfo.getMemberType()) && "0".equals(userInfo.getMerchantType())) {
            realnameLayout.setVisibility(View.GONE);
            realnameLine.setVisibility(View.GONE);
        }
        // Only "1" counts as authenticated; any other value, including null, shows the not-passed
        // text.
        if ("1".equals(userInfo.getIsAuthenticate()))
            realnameVerifyView.setText(this.getResources().getString(Resource.getResId(context, "R.string.userinfo_tv_realname_pass")));
        else
            realnameVerifyView.setText(this.getResources().getString(Resource.getResId(context, "R.string.userinfo_tv_realname_nopass")));

        // 显示用户电子等级认证
        if ("1".equals(userInfo.getIsLimitUser())) {
            // The level row and its divider appear only when isLimitUser is "1" and are hidden
            // otherwise.
            userTypeLayout.setVisibility(View.VISIBLE);
            userTypeLine.setVisibility(View.VISIBLE);
        } else {
            userTypeLayout.setVisibility(View.GONE);
            userTypeLine.setVisibility(View.GONE);
        }
    }
    
    /**
     * 拉用户权限，等级认证
     */
    private void loadUserPrivs() {
        // Connectivity is checked again before each load, because the method runs on every resume.
        isNetworkAvailable = AppUtils.isNetworkAvailable(this);
        if (!isNetworkAvailable) {
            this.showToast(this.getResources().getString(Resource.getResId(context, "R.string.net_no")));
        } else {
            this.showFrameDialog(this, this.getResources().getString(Resource.getResId(context, "R.string.content_loading")));
            RequestParams params = new RequestParams();
            params.put("reqData", "0");

            // The loading dialog has already been shown, and UserInfoCallback2 handles the reply.
            requestHelper.request("https://mobile.wallet.example/getUserPrivs.htm", params, new UserInfoCallback2(this), true);
        }
    }

    /**
     * 显示用户等级
     */
    public void showUserLevel(String whichLevel) {
        // The flag is reset first, so a later call with a lower level clears it. Codes other than
        // "00" to "03" leave the text unchanged; for example, "02" shows the second Roman numeral
        // in front of the level label.
        isLevelThree = false;
        if ("00".equals(whichLevel)) {
            // Level "00" reuses the real-name not-passed string.
            setTextValues(userTypeView, getString("R.string.userinfo_tv_realname_nopass"));

        } else if ("01".equals(whichLevel)) {
            setTextValues(userTypeView, "\u2160    " + getString("R.string.user_lv"));
        } else if ("02".equals(whichLevel)) {
            setTextValues(userTypeView, "\u2161    " + getString("R.string.user_lv"));
        }else if ("03".equals(whichLevel)) {
            isLevelThree = true;
            setTextValues(userTypeView, "\u2162    " + getString("R.string.user_lv"));
        }

    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = this;
        this.setContentView(Resource.getResId(context, "R.layout.activity_userinfo"));
        application.addActivity(this);
        
        // The requester and image loader are created before initViews. loadUserPrivs runs in
        // onResume, after onCreate, so the requester already exists when it is used.
        requestHelper = new HttpRequester(this);
        imageLoader = new ImageLoader(this);
        initViews();
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        application.removeActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the profile when the user comes back from another
        // screen.
        loadUserPrivs();
    }
}
