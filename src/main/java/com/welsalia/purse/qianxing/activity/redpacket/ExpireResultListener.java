/*
 * Bridges a ResultCallback to Expire2 by passing the received string on as the id for
 * requestRedDetail.
 */
package com.welsalia.purse.qianxing.activity.redpacket;

import com.welsalia.purse.tools.ResultCallback;

class ExpireResultListener implements ResultCallback {
  final Expire2 page;

  ExpireResultListener(Expire2 page) {
    this.page = page;
  }

  @Override
  public void onResult(String cid) {
    this.page.requestRedDetail(cid);
  }
}
