/*
 * Routes taps on the About screen's rows and logout button to their actions by resolving each
 * candidate view id from its resource name at click time and comparing it with the tapped view's
 * id. Most rows open an activity through the fragment's openIntent. The check row starts a version
 * request with prompting on, and the contact row opens the dialer. Logout goes through a
 * confirmation dialog whose listener keeps this object so it can reach the fragment.
 */
package com.welsalia.purse.activity.main;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.welsalia.purse.activity.AdviceActivity;
import com.welsalia.purse.activity.EditionActivity;
import com.welsalia.purse.activity.SecureCenterActivity;
import com.welsalia.purse.activity.SetLanguageActivity;
import com.welsalia.purse.activity.UserInfoActivity;
import com.welsalia.purse.tools.CommonHelper;
import com.welsalia.purse.tools.Resource;

class AboutClickListener implements View.OnClickListener {
    /**
     * The fragment supplies the context, the service phone number and every action; this listener
     * keeps no state of its own.
     */
    final AboutFragment fragment;

    AboutClickListener(AboutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == Resource.getResId(fragment.context, "R.id.rly_check")) {
            // Passing true makes the version callback show the update dialog or a toast, not just
            // the new-version dot.
            fragment.requestVersionInfo(true);
        } else if (v.getId() == Resource.getResId(fragment.context, "R.id.rly_version")) {

            Intent intent = new Intent(fragment.context, EditionActivity.class);
            fragment.openIntent(intent);
        } else if (v.getId() == Resource.getResId(fragment.context, "R.id.rly_feedback")) {

            Intent intent = new Intent(fragment.context, AdviceActivity.class);
            fragment.openIntent(intent);
        } else if (v.getId() == Resource.getResId(fragment.context, "R.id.rly_contact")) {

            // ACTION_DIAL only fills the dialer with servicePhone, which the fragment reads in
            // onCreate; the user still has to place the call.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel://" + fragment.servicePhone));
            fragment.openIntent(intent);
        } else if (v.getId() == Resource.getResId(fragment.context, "R.id.rly_userInfo")) {

            Intent intent = new Intent(fragment.context, UserInfoActivity.class);
            fragment.openIntent(intent);
        } else if (v.getId() == Resource.getResId(fragment.context, "R.id.btn_logout")) {
            // Logout is handed to LogoutConfirmListener, which clears the stored auth flag and
            // then calls fragment.logout().
            CommonHelper.showConfirmDialog(fragment.context, fragment.getResourceString("R.string.app_isexit"),
                    fragment.getResourceString("R.string.app_sure"),
                    fragment.getResourceString("R.string.app_cancle"),
                    new LogoutConfirmListener(this),
                    null, null);

        } else if (v.getId() == Resource.getResId(fragment.context, "R.id.rly_language")) {

            final Intent intent = new Intent(fragment.context, SetLanguageActivity.class);
            fragment.openIntent(intent);
        } else if (v.getId() == fragment.getResourceId("R.id.rly_secure")) {
            Intent intent = new Intent(fragment.context, SecureCenterActivity.class);
            fragment.openIntent(intent);
        }
    }
}
