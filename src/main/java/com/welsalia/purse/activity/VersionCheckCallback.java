/*
 * Handles the version check reply. A successful reply is parsed and passed to onVersionChecked. A
 * failure shows a dialog built from two joined error strings with only an exit button. That
 * button's listener dismisses the dialog and exits the app.
 */
package com.welsalia.purse.activity;

import com.welsalia.purse.model.VersionInfo;
import com.welsalia.purse.net.CallbackListener;
import com.welsalia.purse.tools.Resource;

class VersionCheckCallback implements CallbackListener {
    final ShowActivity activity;

    VersionCheckCallback(ShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String content) {
        VersionInfo versionInfo = VersionInfo.parseJson(content);
        activity.onVersionChecked(versionInfo);
    }

    @Override
    public void onError(Exception e) {
        // Stored on activity.dialog so VersionCheckExitClickListener can dismiss it later; the
        // second text is left empty.
        activity.dialog = activity.showDialog(
                activity.context,
                activity.getResources()
                        .getString(
                                Resource.getResId(activity.context,
                                        "R.string.about_system_error"))
                        + activity.getResources()
                                .getString(
                                        Resource.getResId(activity.context,
                                                "R.string.about_code_update_error")),
                "",
                activity.getResources().getString(
                        Resource.getResId(activity.context,
                                "R.string.about_code_exit")),
                new VersionCheckExitClickListener(this), false);
    }
}
