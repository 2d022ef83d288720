/*
 * Shows the outcome of a bus QR-code payment, read from the launching intent's "busResult" extra,
 * and gives audible feedback. onCreate binds the views, then showPayResult picks the success or
 * failure layout from the status field and builds a BeepManager with a different argument for each
 * outcome. It then calls startResultEffects, which raises the music volume and plays the beep and
 * vibration. On success it also opens the camera in torch mode and posts a QrcodeResultRunnable
 * 100 ms later, while releaseCamera stops the preview and frees the camera. The back key is
 * swallowed, so the user leaves only through the two buttons.
 */
package com.welsalia.purse.activity;

import android.content.Context;
import android.hardware.Camera;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welsalia.purse.bean.BusQrcodePayInfo;
import com.welsalia.purse.config.AppFlags;
import com.welsalia.purse.tools.CommonHelper;
import com.welsalia.purse.util.ArithUtils;
import com.welsalia.purse.zxing.cores.BeepManager;
import com.umeng.analytics.MobclickAgent;

/*
公交二维码支付结果页
 */
public class QrcodeBusPayResultActivity extends BaseActivity implements View.OnClickListener {

    private TextView titleView, failedReasonView, businessNameView, businessNoView,
            payTimeView, amountView, transactionNoView, failureReasonView;
    private Button continueButton, goIndexButton;
    private ImageView iconView;

    private LinearLayout successLayout;
    /**
     * Read from the intent in initViews and dereferenced in showPayResult, so initViews has to run
     * first.
     */
    BusQrcodePayInfo payInfo;

    /**
     * Assigned in both branches of showPayResult, which is what lets startResultEffects use it
     * unconditionally afterwards.
     */
    private BeepManager statusTimer;
    private Context context;

    /**
     * Null whenever no camera is open; turnOnTorch reuses a non-null instance and releaseCamera
     * resets it to null so it can be reopened.
     */
    Camera camera;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        context = this;
        setContentView(getById("R.layout.qrcode_bus_pay_result_acyivity"));
        initViews();
        // Must follow initViews, because showPayResult writes to the bound views and reads
        // payInfo.
        showPayResult();
    }

    private void initViews() {
        application.addActivity(this);
        titleView = (TextView) findViewById(getById("R.id.tvTop_Title"));
        failedReasonView = (TextView) findViewById(getById("R.id.tv_failedreason"));

        successLayout = (LinearLayout) findViewById(getById("R.id.tv_busPay_success_layout"));
        businessNameView = (TextView) findViewById(getById("R.id.tv_bussiness_name"));
        businessNoView = (TextView) findViewById(getById("R.id.tv_bussiness_no"));
        amountView = (TextView) findViewById(getById("R.id.detail_amount"));
        payTimeView = (TextView) findViewById(getById("R.id.tv_bussiness_time"));
        transactionNoView = (TextView) findViewById(getById("R.id.tv_bussiness_transaction_no"));
        failureReasonView = (TextView) findViewById(getById("R.id.tv_bussiness_failure_reason"));

        continueButton = (Button) findViewById(getById("R.id.btn_continue"));
        goIndexButton = (Button) findViewById(getById("R.id.btn_goIndex"));

        iconView = (ImageView) findViewById(getById("R.id.img_icon"));

        continueButton.setOnClickListener(this);
        goIndexButton.setOnClickListener(this);
        payInfo = (BusQrcodePayInfo) getIntent().getSerializableExtra("busResult");

        // Hiding the top-bar back button together with the KEYCODE_BACK override leaves the
        // continue and home buttons as the only exits.
        findViewById(getById("R.id.ibBack")).setVisibility(View.GONE);
    }

    /*
    展示支付结果
     */
    private void showPayResult() {
        titleView.setText(getResources().getString(getById("R.string.bus_pay_result_title")));

        // Only the exact status "0" takes the success branch; any other value, including a null
        // status, shows the failure layout.
        if ("0".equals(payInfo.getStatus())) {

            //自定义统计事件
            if (!AppFlags.isRefreshing) {
                // The analytics event is sent only when AppFlags.isRefreshing is false.
                MobclickAgent.onEvent(context, "payment", "支付");
            }

            successLayout.setVisibility(View.VISIBLE);
            setTextValues(failedReasonView, getString("R.string.bus_pay_result_success"));
            continueButton.setText(getResources().getString(getById("R.string.bus_pay_result_continue")));
            statusTimer = new BeepManager(this, 257);

            setTextValues(businessNameView, payInfo.getMerchantName());
            setTextValues(businessNoView, payInfo.getMerchantId());
            setTextValues(payTimeView, payInfo.getPayTime());
            setTextValues(transactionNoView, payInfo.getTradeId());
            // Puts a minus sign in front of the value ArithUtils.scale returns for two places, and
            // passes the currency unit string as a further argument.
            setTextValues(amountView, "-" + ArithUtils.scale(payInfo.getPayAmount(), 2), getString("R.string.yuan"));

            //打开闪光灯
            turnOnTorch();

        } else {
            successLayout.setVisibility(View.GONE);
            continueButton.setText(getResources().getString(getById("R.string.bus_pay_result_continues")));
            statusTimer = new BeepManager(this, 258);

            setTextValues(amountView, getString("R.string.transferFailed"));
            // TextView.setTextSize(float) uses scaled pixels, so the failure text is drawn at
            // 15sp.
            amountView.setTextSize(15);
            failedReasonView.setText(getString("R.string.bus_pay_result_business_failure_reason") + payInfo.getRemark());
            iconView.setBackgroundResource(getById("R.drawable.transfer_err"));
        }

        // Runs for both outcomes, after statusTimer has been created in whichever branch ran.
        startResultEffects();
    }

    /*
    打开闪光灯
     */

    private void turnOnTorch() {
        if (camera == null) {
            camera = Camera.open();
        }

        Camera.Parameters parameters = camera.getParameters();
        parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
        camera.setParameters(parameters);
        //start preview
        camera.startPreview();


        Handler handler = new Handler();
        // The Handler is created on the thread running onCreate, so the runnable, which gets this
        // activity, runs on that same thread 100 ms later.
        handler.postDelayed(new QrcodeResultRunnable(this), 100);
    }

    //close flash
    final void releaseCamera() {
        // The null check makes repeated calls harmless, and nulling the field lets turnOnTorch
        // open a fresh camera later.
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /**
     * Raises the volume, then plays the result beep and vibration.
     */
    public void startResultEffects() {

        setVolumeTo90Percent();
        // Refreshes the manager's settings before the beep is played.
        statusTimer.updatePreferences();
        statusTimer.playBeepAndVibrate();
    }

    /**
     * Sets the music stream volume to 90% of maximum.
     */
    public void setVolumeTo90Percent() {
        AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
        final int maxVolume = audioService.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        audioService.getStreamVolume(AudioManager.STREAM_MUSIC);
        // Integer arithmetic truncates, so a maximum of 15 gives 15 * 9 / 10 = 13; flag 0 changes
        // the volume without showing the system volume UI.
        audioService.setStreamVolume(AudioManager.STREAM_MUSIC, maxVolume * 9 / 10, 0);
    }

    @Override
    public void onClick(View v) {
        // Ids are resolved by name through getById, so the click id is compared with the looked-up
        // value rather than a compile-time constant.
        if (v.getId() == getById("R.id.btn_continue")) {
            CommonHelper.startCaptureActivity(context);
        } else if (v.getId() == getById("R.id.btn_goIndex")) {
            CommonHelper.getInstance().startMainActivity(context);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the activity is never closed from the hardware
        // back button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
}
