/*
 * Opens the real-name authentication page for IndexClickListener's confirm dialog. It opens that
 * page whatever boolean the callback delivers.
 */
package com.welsalia.purse.activity.main;

import com.welsalia.purse.activity.RealNameAuthenticationActivity;
import com.welsalia.purse.tools.BooleanCallback;

class AuthResultListener
  implements BooleanCallback
{
  final IndexClickListener parent;
  
  AuthResultListener(IndexClickListener parent)
  {
    this.parent = parent;
  }
  
  @Override
  public void onResult(boolean result)
  {
    this.parent.fragment.openPage(RealNameAuthenticationActivity.class);
  }
}
