/*
 * Result page for a top-up, filled from the intent extras status, amount, bankName, bankNo and
 * remark. showResult picks one of three layouts: "0" shows the card and amount, "F00000040" shows
 * the failure reason with a retry button, and "F00000039" shows an in-progress message. Any other
 * status, including a missing one, leaves the layout as inflated. With the back key and back icon
 * both disabled, the buttons are the exits: retry clears the application's activity list and opens
 * TopUpActivity, and the other two open the main activity.
 */
package com.welsalia.purse.activity.topup;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.welsalia.purse.activity.BaseActivity;
import com.welsalia.purse.net.HttpRequester;
import com.welsalia.purse.tools.CommonHelper;
import com.welsalia.purse.util.AppUtils;

public class TopUpResultActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout contentLayout;
    private LinearLayout failedLayout;
    private LinearLayout successButtons;
    private TextView titleView;
    private Button goIndexButton;
    private Button continueButton;
    private Button sureButton;
    private Context context;
    private TextView detailTypeText;
    private TextView cardTypeText;
    private TextView cardNameText;
    private TextView amountText;
    private TextView failedReasonText;
    private TextView successText;
    private String status;
    private String amount;
    private String bankName;
    private String bankNo;
    private ImageView statusIcon;
    private String remark;
    HttpRequester httpClient;
    private ScrollView scrollView;

    public TopUpResultActivity() {
    }

    private void initViews() {
        // Uses context, which onCreate sets before calling initViews.
        httpClient = new HttpRequester(context);
        scrollView = (ScrollView) findViewById(getById("R.id.ScrollView"));
        goIndexButton = (Button) findViewById(getById("R.id.deal_goIndex"));
        continueButton = (Button) findViewById(getById("R.id.deal_continue"));
        contentLayout = (LinearLayout) findViewById(getById("R.id.content_layout"));
        detailTypeText = (TextView) findViewById(getById("R.id.detial_type"));
        cardNameText = (TextView) findViewById(getById("R.id.card_name"));
        cardTypeText = (TextView) findViewById(getById("R.id.card_type"));
        failedLayout = (LinearLayout) findViewById(getById("R.id.failed_layout"));
        failedReasonText = (TextView) findViewById(getById("R.id.tv_failedreason"));
        amountText = (TextView) findViewById(getById("R.id.detail_amount"));
        successText = (TextView) findViewById(getById("R.id.tv_success"));
        statusIcon = (ImageView) findViewById(getById("R.id.img_icon"));
        titleView = (TextView) findViewById(getById("R.id.tvTop_Title"));
        successButtons = (LinearLayout)findViewById(getById("R.id.success_btns"));
        sureButton = (Button)findViewById(getById("R.id.sure"));
        // Hiding the back icon leaves the buttons set up in showResult as the exits from the page.
        findViewById(getById("R.id.ibBack")).setVisibility(View.GONE);
    }

    private void showResult() {
        setTextValues(titleView, getString("R.string.topupdetail"));
        // Without an intent every field stays null, and a null status matches none of the branches
        // below.
        if (getIntent() != null) {
            status = getIntent().getStringExtra("status");
            amount = getIntent().getStringExtra("amount");
            bankName = getIntent().getStringExtra("bankName");
            bankNo = getIntent().getStringExtra("bankNo");
            remark = getIntent().getStringExtra("remark");
        }
        continueButton.setOnClickListener(this);
        goIndexButton.setOnClickListener(this);
        sureButton.setOnClickListener(this);
        if ("0".equals(status)) {
            contentLayout.setVisibility(View.VISIBLE);
            successText.setVisibility(View.VISIBLE);
            failedLayout.setVisibility(View.GONE);
            // Success hides the two-button row and shows only the single sure button.
            successButtons.setVisibility(View.GONE);
            sureButton.setVisibility(View.VISIBLE);
            // The button is half the display width plus 30px and 50dp tall; on a 1080px-wide
            // display it is 570px wide.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(AppUtils.getDisplayWidth(context) / 2+30, CommonHelper.dpToPx(context, 50.0F));
            params.gravity = Gravity.CENTER_HORIZONTAL;
            params.setMargins(0, CommonHelper.dpToPx(context, 30.0F), 0, 30);
            sureButton.setLayoutParams(params);
            // The card is shown as the bank name with its number in parentheses; the amount passes
            // through setValuePoint after the ￥ sign.
            cardNameText.setText(bankName + "(" + bankNo + ")");
            detailTypeText.setText("￥"+setValuePoint(amount));
        } else if ("F00000040".equals(status)) {
            contentLayout.setVisibility(View.GONE);
            successText.setVisibility(View.GONE);
            failedLayout.setVisibility(View.VISIBLE);
            successButtons.setVisibility(View.VISIBLE);
            sureButton.setVisibility(View.GONE);
            // The server remark is appended straight after the localized reason label.
            failedReasonText.setText(getString("R.string.bus_pay_result_business_failure_reason")
                    + remark);
            // The continue button is relabelled as top up again; its click opens a fresh
            // TopUpActivity.
            continueButton.setText(getString("R.string.topupagain"));

            statusIcon.setBackgroundResource(getById("R.drawable.transfer_err"));
        } else if ("F00000039".equals(status)) {
            contentLayout.setVisibility(View.GONE);
            // The in-progress case reuses the success text view with a processing message and
            // swaps the icon, while the card and amount block stays hidden.
            successText.setVisibility(View.VISIBLE);
            failedLayout.setVisibility(View.GONE);
            successButtons.setVisibility(View.GONE);
            sureButton.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(AppUtils.getDisplayWidth(context) / 2+30, CommonHelper.dpToPx(context, 50.0F));
            params.gravity = Gravity.CENTER_HORIZONTAL;
            params.setMargins(0, CommonHelper.dpToPx(context, 30.0F), 0, 30);
            sureButton.setLayoutParams(params);
            successText.setText(getString("R.string.rechargeProcess"));
            statusIcon.setBackgroundResource(getById("R.drawable.transfer_ing"));
        }
    }

    @Override
    public void onClick(View v) {
    	int i = v.getId();
        if (i == getById("R.id.deal_continue")) {
            // Clears the application's activity list before opening a fresh TopUpActivity.
            application.clearActivities();
            toActivity(TopUpActivity.class);
        } else if (i == getById("R.id.deal_goIndex") || i == getById("R.id.sure")) {
            // Both the home button and the sure button lead to the main activity through
            // CommonHelper.
            CommonHelper.getInstance().startMainActivity(context);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The soft keyboard is kept hidden whenever this page is shown.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(getById("R.layout.activity_topup_result"));
        application.addActivity(this);
        context = this;

        initViews();
        showResult();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with addActivity in onCreate.
        application.removeActivity(this);
    }

    // The back key is consumed so the result page cannot be left with it
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
    
}
