/*
 * Routes clicks on the user-info rows by comparing the view id with resource ids looked up by
 * name. The rows are phone, QR code, real-name verification and user type. Each row opens its own
 * screen. The user-type row first asks for confirmation when the user is level three, and that
 * confirmation goes through DialogConfirmListener.
 */
package com.welsalia.purse.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.welsalia.purse.activity.authentication.NewAuthActivity;
import com.welsalia.purse.tools.Resource;

class UserInfoClickListener implements OnClickListener {
    final UserInfoActivity activity;

    UserInfoClickListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Ids are resolved by name through Resource.getResId at each click, not through generated
        // R constants.
        if (v.getId() == Resource.getResId(activity.context, "R.id.llyUserInfo_phone")) {

            Intent intent = new Intent(activity, SetPhoneManagerActivity.class);
            intent.putExtra("bindMobile", activity.bindMobile);
            activity.startActivity(intent);
        } else if (v.getId() == Resource.getResId(activity.context, "R.id.llyUserInfo_qcode")) {// 我的二维码

            Intent intent = new Intent(activity, UserQcodeActivity.class);
            intent.putExtra("fromWhere", "UserInfoActivity");
            activity.startActivity(intent);
        } else if (v.getId() == Resource.getResId(activity.context, "R.id.rlyUserInfo_realname_verify")) {// 实名认证

            // The verification state is read from the label's displayed text. Only an exact match
            // with the passed string opens the info screen, and any other text opens the
            // verification flow.
            if (activity.realnameVerifyView.getText().equals(
                    activity.getResources().getString(
                            Resource.getResId(activity.context, "R.string.userinfo_tv_realname_pass")))) {

                // 实名认证审核通过，跳到实名认证信息界面
                Intent intent = new Intent(activity, RealNameAuthInfoActivity.class);

                // The isLimitUser value comes from the user cached in the application, so
                // getUserInfo() must not be null here.
                intent.putExtra("isLimitUser", activity.application.getUserInfo().getIsLimitUser());
                activity.startActivity(intent);
            } else {
                Intent intent = new Intent(activity, RealNameAuthenticationActivity.class);
                activity.startActivity(intent);
            }
        } else if (v.getId() == activity.getById("R.id.llyUserInfo_userType")) {
            if (activity.isLevelThree) {
                // Level-three users must confirm first, and DialogConfirmListener then opens
                // NewAuthActivity. Other users go there at once.
                activity.showDialogBysure(activity.getString("R.string.istop"), new DialogConfirmListener(this));
            } else {
                activity.toActivity(NewAuthActivity.class);

            }
        }
    }
}
