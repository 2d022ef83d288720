/*
 * Shows the wallet's About and settings screen: it builds the row views, shows the current
 * language, checks the server for a newer client on every resume and offers a download, and posts
 * the logout request. onCreate must run first because it sets the context, the HTTP client and the
 * service phone that initViews and the click handlers read. onCreateView then fills versionName
 * from the package info, and onResume sends that version to the server. Package-private fields are
 * shared with the listener and callback classes in this package, which write versionInfo and read
 * versionName, servicePhone and newVersionDot.
 */
package com.welsalia.purse.activity.main;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welsalia.purse.R;
import com.welsalia.purse.fragment.BaseFragment;
import com.welsalia.purse.net.HttpRequester;
import com.welsalia.purse.net.RequestParams;
import com.welsalia.purse.model.VersionInfo;
import com.welsalia.purse.tools.CommonHelper;
import com.welsalia.purse.tools.Resource;
import com.welsalia.purse.tools.jlog.JLog;
import com.welsalia.purse.util.AppUtils;
import com.welsalia.purse.util.PreferenceUtils;
import com.welsalia.purse.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

public class AboutFragment extends BaseFragment {
    private TextView titleView;
    private RelativeLayout checkLayout, versionLayout, feedbackLayout, contactLayout, userInfoLayout, secureLayout, languageLayout;
    private TextView languageText;
    private Button logoutButton;
    /**
     * Made visible by VersionCheckCallback when a silent check finds the server version differs
     * from versionName.
     */
    TextView newVersionDot;

    /**
     * Filled in onCreate from the about_phone string; the contact row dials this number.
     */
    String servicePhone = "";

    /**
     * Holds the last response parsed by VersionCheckCallback; promptUpdate and
     * UpdateConfirmListener read it, so they may only run after a successful check.
     */
    VersionInfo versionInfo;

    Context context;

    /**
     * Stays empty if the package info can't be read, so the check then sends an empty versionNo
     * and any non-empty server version compares as different.
     */
    String versionName = "";

    private HttpRequester httpClient;

    /**
     * Created at construction with this; it only uses the fragment on click, by which time context
     * is set.
     */
    private View.OnClickListener clickListener = new AboutClickListener(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        AppUtils.logDebug("fragment_onCreateView");
        View view = inflater.inflate(
                getResourceId("R.layout.activity_new_about"), container, false);

        initViews(view);
        return view;
    }

    /**
     * Runs only after a successful check with prompting on. If versionName equals the server's
     * versionNo, it shows a toast and closes the loading indicator. Otherwise, when a file URL is
     * present, it shows an update dialog whose confirm button starts the download.
     */
    final void promptUpdate() {
        versionInfo.getIsUpdate();
        if (versionName.equals(versionInfo.getVersionNo())) {// 最新版本判断
            showToast2(getResources().getString(Resource.getResId(context, "R.string.about_code_hasnew")));
            dismissLoading();
        } else {
            // Without a download URL there is nothing to offer, so the loading indicator is closed
            // and no dialog is shown.
            if (StringUtil.isEmpty(versionInfo.getFileUrl())) {
                dismissLoading();
                return;
            }
            String language = PreferenceUtils.getString(context, "language");
            String updateinfo = null;
            // Only "en" selects the English description; "zh" and any other or missing setting use
            // the default description.
            if ("en".equals(language)) {
                updateinfo = formatDescription(versionInfo.getVersionDescEn());
            } else if ("zh".equals(language)) {
                String desc = versionInfo.getVersionDesc();
                updateinfo = formatDescription(desc);
            } else {
                String desc = versionInfo.getVersionDesc();
                updateinfo = formatDescription(desc);
            }

            CommonHelper
                    .showDialog(context, updateinfo,
                            getResourceString("R.string.about_code_nowupdate"),
                            getResourceString("R.string.about_code_nextupdate"),
                            new UpdateConfirmListener(this), null,
                            null);

        }
    }

    /**
     * Turns the server's "|" separators into line breaks, so "Fix login|Faster sync" becomes two
     * lines; null or empty input is returned unchanged.
     */
    private String formatDescription(String description) {
        if (!StringUtil.isEmpty(description)) {
            description = description.replace("|", "\n");
        }
        return description;
    }

    /**
     * Needs context from onCreate, because several lookups go through Resource.getResId(context,
     * ...).
     */
    private void initViews(View view) {

        // The shared title bar's back button is hidden on this screen.
        view.findViewById(getResourceId("R.id.ibBack"))
                .setVisibility(View.GONE);

        titleView = (TextView) view.findViewById(Resource.getResId(context, "R.id.tvTop_Title"));

        userInfoLayout = (RelativeLayout) view
                .findViewById(getResourceId("R.id.rly_userInfo"));
        secureLayout = (RelativeLayout) view
                .findViewById(getResourceId("R.id.rly_secure"));
        contactLayout = (RelativeLayout) view
                .findViewById(getResourceId("R.id.rly_contact"));
        feedbackLayout = (RelativeLayout) view
                .findViewById(getResourceId("R.id.rly_feedback"));
        versionLayout = (RelativeLayout) view
                .findViewById(getResourceId("R.id.rly_version"));
        checkLayout = (RelativeLayout) view
                .findViewById(getResourceId("R.id.rly_check"));
        // This one view uses the generated R constant directly rather than a lookup by name.
        newVersionDot = (TextView) view.findViewById(R.id.new_ver_dot);
        languageLayout = (RelativeLayout) view.findViewById(getResourceId("R.id.rly_language"));
        languageText = (TextView) view.findViewById(getResourceId("R.id.tv_language_show"));
        logoutButton = (Button) view.findViewById(getResourceId("R.id.btn_logout"));

        titleView.setText(getResourceString("R.string.about_title"));
        // All eight clickable views share one listener, which tells them apart by id.
        checkLayout.setOnClickListener(clickListener);
        secureLayout.setOnClickListener(clickListener);
        contactLayout.setOnClickListener(clickListener);
        feedbackLayout.setOnClickListener(clickListener);
        versionLayout.setOnClickListener(clickListener);
        userInfoLayout.setOnClickListener(clickListener);
        languageLayout.setOnClickListener(clickListener);
        logoutButton.setOnClickListener(clickListener);

        // versionName is read here, before onResume sends it in the version check.
        PackageInfo packageInfo = AppUtils.getPackageInfo(context,
                (String) null);
        if (packageInfo != null)
            versionName = packageInfo.versionName;
        // Uses the same language key as promptUpdate: "en" and "zh" get their own label, and
        // anything else gets the default label.
        String language = PreferenceUtils.getString(context, "language");
        String showin = null;
        if ("en".equals(language)) {
            showin = getResources().getString(
                    Resource.getResId(context, "R.string.setlanguage_tv_english"));
        } else if ("zh".equals(language)) {
            showin = getResources().getString(
                    Resource.getResId(context, "R.string.setlanguage_tv_chinese"));
        } else {
            showin = getResources().getString(
                    Resource.getResId(context, "R.string.setlanguage_tv_default"));
        }
        languageText.setText(showin);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        JLog.i(getClass().getSimpleName()+"-onCreate");
        // context, httpClient and servicePhone are set here because onCreate precedes
        // onCreateView, where initViews needs them.
        context = getActivity();
        httpClient = new HttpRequester(context);

        servicePhone = getResources().getString(Resource.getResId(context, "R.string.about_phone"));
    }

    @Override
    public void onResume() {
        super.onResume();
        JLog.i(getClass().getSimpleName()+"==onResume");
        // Passing false runs a silent check on every resume, so the callback can only show the
        // new-version dot, never the update dialog.
        requestVersionInfo(false);
    }

    public void openIntent(Intent intent) {
        startActivity(intent);
    }

    /**
     * 退出登录
     */
    final void logout() {
        // The logout call carries an empty reqData, and LogoutCallback sends the user to the login
        // screen whatever the reply.
        RequestParams params = new RequestParams();
        params.put("reqData", "");
        httpClient.request("https://mobile.wallet.example/memberLogOut.htm", params, new LogoutCallback(this), false, true, null);
    }

    void requestVersionInfo(boolean showMsg) {
        // versionNo carries the installed version for the server to compare with its release;
        // clientOs and osVersion describe the device.
        Map<String, Object> postData = new HashMap<>();
        postData.put("clientOs", "android");
        postData.put("osVersion", Build.VERSION.RELEASE);
        postData.put("versionNo", versionName);

        RequestParams params = new RequestParams();
        params.put("reqData", postData);

        // Each request gets its own VersionCheckCallback, so the showMsg choice travels with that
        // response.
        httpClient.request("https://mobile.wallet.example/clientVersionCheck.htm",
                params, new VersionCheckCallback(this,showMsg),false, false, getResourceString("R.string.get_version_information"));
    }

}
