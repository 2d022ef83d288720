/*
 * Gesture unlock screen shown at login. onCreate reads isLogin from the intent, shows the masked
 * saved account and, when LockManager holds a stored pattern of more than one point, configures
 * the CustomLockView and passes its completion to LoginLockCallback. The static isShowing flag is
 * true from onCreate until onDestroy. Back exits the app instead of leaving the screen, and the
 * two buttons lead to gesture management or to a normal login.
 */
package com.welsalia.purse.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.welsalia.purse.lock.manager.LockManager;
import com.welsalia.purse.lock.widget.CustomLockView;
import com.welsalia.purse.tools.Resource;
import com.welsalia.purse.util.AppUtils;
import com.welsalia.purse.util.StringUtil;

/**
 * 登录时手势解锁界面
 */
public class LoginLockActivity extends BaseActivity implements View.OnClickListener {
    private TextView gestureButton;
    private TextView otherAccountButton;
    Context context;
    TextView warnView;
    private TextView accountView;
    private int[] lockIndexes;
    public static boolean isShowing = false;
    /**
     * Defaults to true, and keeps that value when the intent lacks the isLogin extra.
     */
    boolean isLogin = true;

    private void initViews() {
        warnView = (TextView) findViewById(Resource.getResId(context, "R.id.tvWarn"));
        gestureButton = (TextView) findViewById(Resource.getResId(context, "R.id.btnManagerGesture"));
        otherAccountButton = (TextView) findViewById(Resource.getResId(context, "R.id.btnOtherAccountLogin"));
        gestureButton.setOnClickListener(this);
        otherAccountButton.setOnClickListener(this);
        accountView = (TextView) findViewById(Resource.getResId(context, "R.id.tvAccount"));
        // The saved account is shown only when present, and only after StringUtil.maskAccount.
        String account = AppUtils.getAccount();
        if (!StringUtil.isEmpty(account))
            accountView.setText(StringUtil.maskAccount(account));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == Resource.getResId(context, "R.id.btnManagerGesture")) {
            // Managing the gesture opens LockManagerActivity with isFind true and finishes this
            // screen, while logging in with another account opens LoginActivity without finishing
            // this one.
            Intent intent = new Intent(this, LockManagerActivity.class);
            intent.putExtra("isFind", true);
            this.startActivity(intent);
            this.finish();
        } else if (v.getId() == Resource.getResId(context, "R.id.btnOtherAccountLogin")) {
            this.startActivity(new Intent(this, LoginActivity.class));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        application.addActivity(this);
        context = this;
        if (this.getIntent() != null)
            isLogin = this.getIntent().getBooleanExtra("isLogin", true);
        this.setContentView(Resource.getResId(context, "R.layout.activity_gesture_lock_login"));
        initViews();
        lockIndexes = LockManager.getLockIndexes(this);
        // A stored pattern of one point or none leaves the lock view unconfigured and without a
        // completion listener.
        if (lockIndexes.length > 1) {
            CustomLockView v = (CustomLockView) findViewById(Resource.getResId(context, "R.id.cl"));
            v.setmIndexs(lockIndexes);
            v.setErrorTimes(4);
            v.setStatus(1);
            v.setShow(LockManager.isShowTrack(context));
            v.setPasswordMinLength(1);
            v.setOnCompleteListener(new LoginLockCallback(this, v));
        }
        isShowing = true;
        setVerify(false);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 拦截BACK
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is consumed and exits the whole app through application.exitApp(true) rather
            // than returning to a previous screen.
            application.exitApp(true);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onDestroy() {
        // The flag is cleared before super.onDestroy, so it is already false as destruction
        // proceeds.
        isShowing = false;
        super.onDestroy();
    }
}
