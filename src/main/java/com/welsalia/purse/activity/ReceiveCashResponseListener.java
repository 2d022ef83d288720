/*
 * Handles the cash claim reply and always closes the loading dialog first. Status "0" shows a
 * success dialog whose callback leads to the main screen. A wrong image verification code shows
 * its message, clears the typed code and loads a new image. Any other status goes to
 * showErrorCode. A reply that cannot be parsed leaves the screen as it is.
 */
package com.welsalia.purse.activity;

import com.welsalia.purse.config.ResultCode2;
import com.welsalia.purse.model.ResultCode;
import com.welsalia.purse.net.CallbackListener;

class ReceiveCashResponseListener implements CallbackListener {
    final ReceiveCashActivity activity;

    ReceiveCashResponseListener(ReceiveCashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Exception e) {

    }

    @Override
    public void onSuccess(String result) {
        ReceiveCashActivity.closeFrameDialog();
        ResultCode resultCode = ResultCode.parseJson(result);
        if (null != resultCode) {
            //判断是否领取成功
            if ("0".equals(resultCode.getStatus())) {
                activity.showDialogBysure(activity.getString("R.string.receivecash_receivesuccee"),new ReceiveCashDialogCallback(this));
            } else {
                if(ResultCode2.IMAGE_VERIFY_CODE_IS_ERROR.getCode().equals(resultCode.getStatus())){
                    activity.showToast(ResultCode2.IMAGE_VERIFY_CODE_IS_ERROR.getMessage());
                    //如果之前的验证码错误，则需要将之前的图片清空并重新请求生成
                    activity.checkImageView.setImageDrawable(null);
                    // Clearing the typed code keeps the old answer from being sent against the new
                    // image.
                    activity.checkCodeEdit.setText("");
                    String imgUrl = "https://mobile.wallet.example/getCheckNumber.htm";
                    activity.loadCheckImage(imgUrl);
                }else{
                    activity.showErrorCode(resultCode, activity.context);
                }

            }
        }

    }
}
