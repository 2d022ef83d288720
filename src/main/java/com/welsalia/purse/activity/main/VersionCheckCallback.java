/*
 * Applies the version-check reply to the About fragment. A status of "0" means success: with
 * showPrompt set, which happens when the check row is tapped, it runs promptUpdate; otherwise it
 * only shows the new-version dot when the server version differs. Any other status shows the
 * server's error code and remark.
 */
package com.welsalia.purse.activity.main;

import android.view.View;

import com.welsalia.purse.net.CallbackListener;
import com.welsalia.purse.model.VersionInfo;
import com.welsalia.purse.tools.CommonHelper;

class VersionCheckCallback implements CallbackListener {
    final AboutFragment fragment;
    private final boolean showPrompt;

    VersionCheckCallback(AboutFragment fragment, boolean showPrompt) {
        this.fragment = fragment;
        this.showPrompt = showPrompt;
    }

    @Override
    public void onError(Exception e) {
        // On error only the loading indicator is closed; versionInfo keeps its previous value.
        fragment.dismissLoading();
    }

    @Override
    public void onSuccess(String s) {
        fragment.versionInfo = VersionInfo.parseJson(s);

        // A null parse result stops here, leaving versionInfo cleared.
        if (fragment.versionInfo != null) {
            if ("0".equals(fragment.versionInfo.getCode().getStatus())) {
                if (showPrompt) {
                    fragment.promptUpdate();
                } else {
                    if (!fragment.versionName.equals(fragment.versionInfo.getVersionNo())) {// 最新版本判断
                        fragment.newVersionDot.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                CommonHelper.showErrorCode(fragment.versionInfo.getCode().getStatus(),
                        fragment.versionInfo.getCode().getRemark(), fragment.context);
            }
        }
    }
}
