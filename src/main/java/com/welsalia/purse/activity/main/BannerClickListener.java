/*
 * Opens one banner's link by parsing the URL at its position in the adapter's link list and
 * starting a VIEW intent.
 */
package com.welsalia.purse.activity.main;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class BannerClickListener implements View.OnClickListener {
    final BannerPagerAdapter adapter;
    private final int position;

    BannerClickListener(BannerPagerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // A bad index or unhandled URI is caught and only logged.
        try {
            Uri uri = Uri.parse(this.adapter.linkUrls.get(this.position));
            Intent intent = new Intent("android.intent.action.VIEW", uri);
            this.adapter.activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
