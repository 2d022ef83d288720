/*
 * A screen where the user enters an account number and an image captcha, then asks the server
 * whether the account exists. onCreate binds the views and creates an HttpRequester. Each onResume
 * clears the code field, drops the old image and starts a fresh captcha download on a worker
 * thread. Next stays disabled until both fields have text. validateInputs then checks the content,
 * and checkUserExist posts the request. SearchLoginPwdCallback turns the reply into messages that
 * SearchLoginPwdHandler applies on the main thread.
 */
package com.welsalia.purse.activity.newwithdraw;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.welsalia.purse.activity.BaseActivity;
import com.welsalia.purse.net.HttpRequester;
import com.welsalia.purse.net.RequestParams;
import com.welsalia.purse.tools.Resource;
import com.welsalia.purse.util.AppUtils;
import com.welsalia.purse.util.PreferenceUtils;
import com.welsalia.purse.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

public class NewSearchLoginPwdActivity extends BaseActivity {
   private TextView titleText;
   EditText accountNoEdit;
   ImageView captchaView;
   private EditText verifyCodeEdit;
   private Button nextButton;
   private ImageView backButton;
    private HttpRequester requester;

    Context context;
   /**
    * Written by CaptchaLoadRunnable on its worker thread and read by the handler on message 1002.
    * It is recycled in onDestroy.
    */
   Bitmap captchaBitmap;
   /**
    * The no-argument Handler constructor binds to the looper of the thread that builds the
    * activity, the main thread, so worker-thread messages are applied there.
    */
   Handler handler = new SearchLoginPwdHandler(this);
   TextWatcher inputWatcher = new SearchInputWatcher(this);
   private View.OnClickListener clickListener = new SearchLoginPwdClickListener(
         this);

   /**
    * An empty URL starts nothing. Each call starts its own thread, and the synchronized block only
    * covers starting it, not the download.
    */
   final void loadCaptcha(String urlString) {
      if (!StringUtil.isEmpty(urlString)) {
         synchronized (this) {
            new Thread(new CaptchaLoadRunnable(this, urlString)).start();
         }
      }
   }

    /**
     * Runs after setContentView, because findViewById searches the inflated layout. Ids are looked
     * up from their string names at runtime.
     */
    private void initViews() {
        backButton = (ImageView) findViewById(Resource.getResId(context, "R.id.ibBack"));
        titleText = (TextView) findViewById(Resource.getResId(context, "R.id.tvTop_Title"));
        accountNoEdit = (EditText) findViewById(Resource.getResId(context, "R.id.edtSearchLoginPwd_No"));
        verifyCodeEdit = (EditText) findViewById(Resource.getResId(context,
                "R.id.edtSearchLoginPwd_VerifyCode"));
        nextButton = (Button) findViewById(Resource.getResId(context, "R.id.btnSearchLoginPwd_Next"));
        captchaView = (ImageView) findViewById(Resource.getResId(context,
                "R.id.ivSearchLoginPwd_RefreshMsg"));

        nextButton.setOnClickListener(clickListener);
        captchaView.setOnClickListener(clickListener);
        backButton.setOnClickListener(clickListener);
        accountNoEdit.addTextChangedListener(inputWatcher);
        verifyCodeEdit.addTextChangedListener(inputWatcher);

        setLayoutParams(nextButton);

        titleText.setText(getResources().getString(
                Resource.getResId(context, "R.string.searchloginpwd_title")));
    }

    final void checkUserExist() {
        // Connectivity is checked first. Without a network only a toast appears, and no dialog or
        // request is made.
        isNetworkAvailable = AppUtils.isNetworkAvailable(this);
        if (!isNetworkAvailable){
            showToast(getResources().getString(
                    Resource.getResId(context, "R.string.net_no")));
        }else{
            showFrameDialog(this, "");
            Map<String, String> params = new HashMap<>();
            params.put("accountNo", accountNoEdit.getText().toString().trim());
            params.put("verifyCode", verifyCodeEdit.getText().toString().trim());

            // Any stored code other than exactly "en" or "zh" is sent as "zh". For example, "fr"
            // or an empty value both send "zh".
            String languageCode = PreferenceUtils.getString2(context, "language");
            if (!"en".equals(languageCode) && !"zh".equals(languageCode)){
                languageCode = "zh";
            }
            params.put("languageCode", languageCode);

            RequestParams requestParams = new RequestParams();
            // The three fields are nested under a single "reqData" parameter.
            requestParams.addParam("reqData", params);
            // The callback posts message 1000 or 1001, and the handler closes the dialog opened
            // above.
            requester.request("https://api.wallet.example/checkUserExist.htm", requestParams, new SearchLoginPwdCallback(this), true);
        }
    }

   /**
    * Checks in order and toasts only the first problem: an empty account, then an account with
    * illegal characters, then an empty code. It returns true only when all three pass.
    */
   final boolean validateInputs() {
      boolean isOk = false;
      String no = accountNoEdit.getText().toString().trim();
      String code = verifyCodeEdit.getText().toString().trim();

      if (StringUtil.isEmpty(no)) {
         showToast(getResources().getString(
               Resource.getResId(context,
                     "R.string.searchloginpwd_code_notnull_no")));
      } else if (StringUtil.containsIllegalChars(no)) {
         showToast(getResources().getString(
               Resource.getResId(context,
                     "R.string.getcash_input_remark_des"))
               + getResources().getString(
                     Resource.getResId(context, "R.string.input_content_lawless")));
      } else if (StringUtil.isEmpty(code)) {
         showToast(getResources().getString(
               Resource.getResId(context,
                     "R.string.searchloginpwd_code_notnull_code")));
      } else {
         isOk = true;
      }

      return isOk;
   }

   /**
    * Next gets the red background and is enabled only when both fields are non-empty; otherwise it
    * gets the grey background and is disabled.
    */
   public void updateNextButtonState() {
      String no = accountNoEdit.getText().toString();
      String code = verifyCodeEdit.getText().toString();

      if (StringUtil.isEmpty(no) || StringUtil.isEmpty(code)) {
         nextButton.setBackgroundResource(getById("R.drawable.buttonbg_round1"));
         nextButton.setEnabled(false);
      } else {
         nextButton.setBackgroundResource(getById("R.drawable.background_red"));
         nextButton.setEnabled(true);
      }

   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);

       // context must be set before setContentView and initViews, because both resolve resource
       // ids through it.
       context = this;
       setContentView(Resource.getResId(context, "R.layout.activity_searchloginpwd_new"));

      // Registered here and removed in onDestroy, so the two calls stay paired.
      application.addActivity(this);
      // Created before any click can reach checkUserExist, which uses it.
      requester = new HttpRequester(this);

      initViews();

   }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The bitmap is recycled and the reference cleared so the handler no longer shows it.
        if (captchaBitmap != null) {
            captchaBitmap.recycle();
            captchaBitmap = null;
        }

        application.removeActivity(this);
    }

   @Override
   protected void onResume() {

      super.onResume();

      // verifyCodeEdit is null only if initViews has not run. A new captcha makes any typed code
      // stale, so the code and the old image are cleared before the reload.
      if (verifyCodeEdit != null) {
         verifyCodeEdit.setText("");
          captchaView.setImageDrawable(null);
          loadCaptcha("https://api.wallet.example/getCheckNumber.htm");
      }

      // Runs after the code is cleared, so Next is disabled on every resume.
      updateNextButtonState();

   }

}
