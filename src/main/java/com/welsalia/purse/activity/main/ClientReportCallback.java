/*
 * Receives the response to IndexFragment.reportClientInfo and passes a successful body to
 * ResultCode.parseJson. Errors are ignored.
 */
package com.welsalia.purse.activity.main;

import com.welsalia.purse.net.CallbackListener;
import com.welsalia.purse.model.ResultCode;

class ClientReportCallback
  implements CallbackListener
{
  final IndexFragment fragment;
  
  ClientReportCallback(IndexFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void onError(Exception e) {}
  
  @Override
  public void onSuccess(String response)
  {
    ResultCode.parseJson(response);
  }
}
