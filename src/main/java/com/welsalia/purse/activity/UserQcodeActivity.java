/*
 * Displays the user's receiving QR code with the account number, optionally for a fixed amount. On
 * open it requests the QR data from the server, and UserQcodeCallback receives the reply.
 * Set-amount launches UserQcodeSetMoneyActivity with request code 999. The amount it returns is
 * joined with qrCode into a new payload, which createQrBitmap draws locally with the app logo in
 * the centre. The back button restores the default image by passing the amount field to the image
 * loader, and the hardware back key either finishes or opens the main screen, depending on the
 * fromWhere extra.
 */
package com.welsalia.purse.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.welsalia.purse.net.HttpRequester;
import com.welsalia.purse.net.RequestParams;
import com.welsalia.purse.cache.ImageLoader;
import com.welsalia.purse.tools.CommonHelper;
import com.welsalia.purse.tools.Resource;
import com.welsalia.purse.util.AppUtils;
import com.welsalia.purse.util.Base64;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.Hashtable;

public class UserQcodeActivity extends BaseActivity implements View.OnClickListener {
    private TextView accountView;
    private TextView backButton;
    private TextView setMoneyButton;
    ImageView qrImage;
    private TextView moneyView;
    Handler handler = new UserQcodeHandler(this);
    private String title;
    private HttpRequester requestHelper;
    Context context;
    ImageLoader imageLoader;
    /**
     * 有标记 其他默认
     */
    private String fromWhere = null;
    /**
     * Both fields start empty and are package-visible; onActivityResult builds the payload from
     * qrCode, and the back-button path passes amount to the image loader as the image source.
     */
    String amount = "";
    String qrCode = "";
    private Bitmap logoBitmap;

    private void initViews() {
        backButton = (TextView)this.findViewById(Resource.getResId(context, "R.id.btnBack"));
        // The back button stays hidden until an amount has been set.
        backButton.setVisibility(View.GONE);

        setMoneyButton = (TextView)this.findViewById(Resource.getResId(context, "R.id.btnSetMoney"));
        accountView = (TextView)this.findViewById(Resource.getResId(context, "R.id.tvAccount"));
        moneyView = (TextView)this.findViewById(Resource.getResId(context, "R.id.tvQCodeMoney"));
        // The account text comes from the application singleton's user info.
        accountView.setText(PurseApplication.getInstance().getUserInfo().getAccountNoSub());

        qrImage= (ImageView) findViewById(Resource.getResId(context, "R.id.ivUserQcode_icon"));

        moneyView.setVisibility(View.GONE);
        setMoneyButton.setOnClickListener(this);
        backButton.setOnClickListener(this);

        loadQrCode();
    }

    /**
     * 异步获取二维码图片url
     */
    private void loadQrCode() {
        // Uses the inherited network flag as it stands; connectivity is not checked again here.
        if (!isNetworkAvailable) {
            this.showToast(this.getResources().getString(Resource.getResId(context, "R.string.net_no")));
        } else {
            this.showFrameDialog(this, this.getResources().getString(Resource.getResId(context, "R.string.content_loading")));
            RequestParams params = new RequestParams();
            params.put("reqData", "0");

            requestHelper.request("https://mobile.wallet.example/getUserQRcode.htm", params, new UserQcodeCallback(this), true);
        }
    }

    /**
     * Scales the logo to 80x80 pixels, encodes data into a 500x500 matrix, then builds an ARGB
     * pixel array that paints black modules and puts the logo over the centre square. Throws
     * WriterException if encoding fails.
     */
    public Bitmap createQrBitmap(String data, Bitmap bitmap, BarcodeFormat format)
            throws WriterException {
        Matrix m = new Matrix();
        // The logo is scaled to 80x80 without keeping its aspect ratio; for example, a 160x120
        // logo gives sx 0.5 and sy about 0.667.
        float sx = (float) 80 / bitmap.getWidth();// 设置logo缩放比例
        float sy = (float) 80 / bitmap.getHeight();// 设置logo缩放比例
        m.setScale(sx, sy);// 设置缩放信息
        // 将logo图片按martix设置的信息缩放
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                bitmap.getHeight(), m, false);

        MultiFormatWriter writer = new MultiFormatWriter();
        Hashtable<EncodeHintType, Object> hst = new Hashtable<EncodeHintType, Object>();
        hst.put(EncodeHintType.CHARACTER_SET, "UTF-8"); // 设置字符编码
        // A margin of 1 keeps a one-module quiet zone around the code.
        hst.put(EncodeHintType.MARGIN, 1);

        BitMatrix matrix = writer.encode(data, format, 500, 500,
                hst);
        // The loops use the matrix's own width and height, not the requested 500.
        int w = matrix.getWidth();
        int h = matrix.getHeight();
        int halfW = w / 2;
        int halfH = h / 2;
        int[] pixels = new int[w * h];

        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // The bounds are strict. With w=500, halfW is 250, so x runs from 211 to 289 and
                // the logo column x-210 runs from 1 to 79, inside the 80-pixel logo; logo row and
                // column 0 are never drawn.
                if (x > halfW - 40 && x < halfW + 40 && y > halfH - 40
                        && y < halfH + 40) {
                    pixels[y * w + x] = bitmap.getPixel(x - halfW + 40, y
                            - halfH + 40);
                } else {
                    // Dark modules become opaque black. Other pixels stay 0, which is fully
                    // transparent in ARGB_8888, so light areas show whatever lies behind the
                    // ImageView.
                    if (matrix.get(x, y)) {
                        pixels[y * w + x] = 0xff000000;
                    }
                }
            }
        }

        Bitmap bitmapQr = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmapQr.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmapQr;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null result intent is ignored, which covers a return without data.
        if(data != null){
            switch (requestCode) {
                // Only the request code is checked here; the result code is not read.
                case 999:
                    String strAmount=data.getExtras().getString("amount");
                    // The returned amount is shown with a currency-sign prefix, and the back
                    // button appears so the user can clear it.
                    moneyView.setText("\uffe5"+strAmount);
                    moneyView.setVisibility(View.VISIBLE);
                    backButton.setVisibility(View.VISIBLE);
                    setMoneyButton.setText(this.getResources().getString(Resource.getResId(context, "R.string.userqcode_top_remoney")));
                    Bitmap qrBitmap;
                    try {
                        // The payload is qrCode, a newline, "AMOUNT:" and the amount,
                        // Base64-encoded and then given a fixed prefix. If encoding fails, the
                        // trace is printed and the old image stays, although the texts above have
                        // already changed.
                        qrBitmap = createQrBitmap("_ddbill_"+ Base64.encode
                                (qrCode+"\nAMOUNT:"+strAmount),
                                logoBitmap, BarcodeFormat.QR_CODE);
                        qrImage.setImageBitmap(qrBitmap);
                    } catch (WriterException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        if (v.getId() == Resource.getResId(context, "R.id.btnSetMoney")) {
            intent=new Intent(UserQcodeActivity.this, UserQcodeSetMoneyActivity.class);
            UserQcodeActivity.this.startActivityForResult(intent, 999);
        }else if (v.getId() == Resource.getResId(context, "R.id.btnBack")) {
            setMoneyButton.setText(this.getResources().getString(Resource.getResId(context, "R.string.userqcode_top_setmoney")));
            moneyView.setText("");
            moneyView.setVisibility(View.GONE);
            backButton.setVisibility(View.GONE);
            // Resets the labels and loads the image from the amount field at 250dp square, instead
            // of redrawing locally.
            imageLoader.displayImage(amount,qrImage,false,AppUtils.dp2px(this, 250.0F),AppUtils.dp2px(this, 250.0F));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = this;
        // 调整屏幕亮度
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        // Brightness 0.7 applies only to this activity's window.
        lp.screenBrightness = 0.7f;
        this.getWindow().setAttributes(lp);

        this.setContentView(Resource.getResId(context, "R.layout.activity_user_qcode"));
        application.addActivity(this);

        requestHelper = new HttpRequester(this);
        imageLoader = new ImageLoader(this);
        if(getIntent() != null){
            fromWhere = getIntent().getStringExtra("fromWhere");
            title = getIntent().getStringExtra("title");
            if(title == null){
                title = this.getResources().getString(Resource.getResId(context, "R.string.userqcode_title"));
            }
        }

        // The logo is decoded before initViews; an English locale uses the alternate icon.
        logoBitmap = BitmapFactory.decodeResource(super.getResources(),
                Resource.getResId(context, "R.drawable.icon"));
        if ("en".equals(getResources().getConfiguration().locale.getLanguage())) {
            logoBitmap = BitmapFactory.decodeResource(super.getResources(),
                    Resource.getResId(context, "R.drawable.icon_en"));
        }
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        application.removeActivity(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // This local flag is the return value and hides the handler field inside this method.
        boolean handler = false;

        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back from "MyActivity" simply finishes; any other origin, including none, opens
                // the main activity. In both cases the key is consumed.
                if("MyActivity".equals(fromWhere)){
                    this.finish();
                }else{
                    CommonHelper.getInstance().startMainActivity(this);
                }

                handler = true;
                break;
            default:
                handler = super.onKeyDown(keyCode, event);
                break;
        }

        return handler;
    }
}
