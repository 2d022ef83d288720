/*
 * Top-up screen where the user enters an amount, picks a bound card or a new card, and confirms.
 * onCreate builds the views and then requests a token, the bound card list and the recharge
 * limits, handing this activity to each callback object. showBankCards sets selectedBank,
 * memberBindId and the bank label, and the label's text later decides the payment path in onClick.
 * ShowBindCardDialog and ReBindCardActivity report back through onActivityResult.
 */
package com.welsalia.purse.activity.topup;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welsalia.purse.R;
import com.welsalia.purse.activity.BaseActivity;
import com.welsalia.purse.activity.ReBindCardActivity;
import com.welsalia.purse.bean.BindBankInfo;
import com.welsalia.purse.bean.ThreeCrads;
import com.welsalia.purse.customcontrol.ClearEditText;
import com.welsalia.purse.net.HttpRequester;
import com.welsalia.purse.net.RequestParams;
import com.welsalia.purse.tools.CommonHelper;
import com.welsalia.purse.util.AppUtils;
import com.welsalia.purse.util.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TopUpActivity extends BaseActivity implements View.OnClickListener {

    /**
     * This field is never assigned within this class; whatever it holds when
     * requestWithholdRecharge runs is posted as the token parameter.
     */
    String token;
    HttpRequester httpClient;
    TextView limitTipView;
    ClearEditText amountEdit;
    TextView limitView;
    private List<BindBankInfo> bankList;
    ThreeCrads bindCards;
    private BindBankInfo selectedBank;
    /**
     * minAmount and maxAmount are parsed as doubles on every validation. If they are left at "0",
     * any positive amount such as 10 fails the max check.
     */
    String minAmount = "0";
    String maxAmount = "0";
    String extraAmount = "0";
    private TextView bankNameView;
    private LinearLayout chooseBankLayout;
    private ImageView backButton;
    private TextView titleView;
    Button confirmButton;
    Context context;
    /**
     * Empty until a card is chosen, and sent as it is in the withhold request.
     */
    private String memberBindId = "";

    public TopUpActivity() {
    }

    final void showBankCards(ThreeCrads threecard) {
        if (threecard != null) {

            bankList = threecard.getBankList();
            if (null != bankList && bankList.size() > 0) {
                for (int i = 0; i < bankList.size(); i++) {
                    // When the country code is not "CN", cards whose territory flag is "0" are
                    // dropped. i -= 1 makes the next pass re-read index i, which now holds the
                    // next element: removing index 2 of 5 moves the old index 3 into slot 2.
                    if (!"CN".equals(application.getUserInfo().getCountryCode()) && "0".equals(bankList.get(i).getTerritoryFlag())) {
                        bankList.remove(i);
                        i -= 1;
                    } else if (AppUtils.isBankSupported(bankList.get(i).getBankCode()) && "1".equals(bankList.get(i).getIsDefBindCard())) {
                        selectedBank = bankList.get(i);
                        bankNameView.setText((new StringBuilder(String.valueOf(selectedBank.getBankName()))).append("(").append(selectedBank.getBankCardLastFour()).append(")").toString());
                        memberBindId = selectedBank.getMemberBindId();
                    }
                }

                // selectedBank is not cleared on entry, so a card chosen by an earlier call also
                // skips this fallback. The fallback likewise keeps the last supported card:
                // supported cards at indexes 0 and 2 leave index 2 selected.
                if (null == selectedBank) {
                    for (int i = 0; i < bankList.size(); i++) {
                        if (AppUtils.isBankSupported(bankList.get(i).getBankCode())) {
                            selectedBank = bankList.get(i);
                            bankNameView.setText((new StringBuilder(String.valueOf(selectedBank.getBankName()))).append("(").append(selectedBank.getBankCardLastFour()).append(")").toString());
                            memberBindId = selectedBank.getMemberBindId();
                        }
                    }

                    // Reached when the list is empty or none of its banks is supported.
                    if (null == selectedBank) {
                        bankNameView.setText(getString("R.string.useNewcard"));
                    }
                }
            } else {
                // A null or empty card list leaves the new-card label, which sends confirm down
                // the new-card path.
                bankNameView.setText(getString("R.string.useNewcard"));
            }
        }
    }

    private void startNewCardPayment() {
        // The amount is read before the token request, so NewCardRechargeCallback gets the text as
        // it was at confirm time.
        String money = amountEdit.getText().toString().trim();
        showFrameDialog(context, getString("R.string.content_loading"), Boolean.valueOf(false));
        CommonHelper.getInstance().getTokenForRequest(context, new NewCardRechargeCallback(this, money));
    }

    private void requestWithholdRecharge() {
        Map map = new HashMap();
        map.put("amount", amountEdit.getText().toString().trim());
        map.put("memberBindId", memberBindId);
        map.put("token", token);
        map.put("systemType", "android");
        RequestParams postParams = new RequestParams();
        // The parameter map is signed with the user's dKey and sent as reqData;
        // TopUpResponseHandler handles the reply.
        postParams.addSignedParamWithKey("reqData", map, application.getUserInfo().getdKey());
        httpClient.requestWithCallback("https://mobile.wallet.example/withholdRechargePrevious.htm", postParams, new TopUpResponseHandler(this), false, true, null);
    }

    private void openBindCardDialog() {
        Intent intent = new Intent(context, ShowBindCardDialog.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("bindCardListInfo", bindCards);
        intent.putExtras(bundle);
        intent.putExtra("memberBindId", memberBindId);
        // onActivityResult matches request code 1000 against results 1001 and 1002 from
        // ShowBindCardDialog.
        startActivityForResult(intent, 1000);
    }

    private void loadRechargeLimit() {
        showFrameDialog(context, getString("R.string.content_loading"), Boolean.valueOf(false));
        RequestParams postParams = new RequestParams();
        // The limit request carries an empty reqData; LimitInfoHandler receives this activity for
        // the reply.
        postParams.addParam("reqData", "");
        httpClient.requestWithCallback("https://mobile.wallet.example/getRechargeLimitInfo.htm", postParams, new LimitInfoHandler(this), false, true, null);
    }

    private void loadBindCards() {
        // Also rerun when ReBindCardActivity returns with request code 801.
        CommonHelper.getInstance().loadBindedCardList(context, new ThreeCardsCallback(this), true);
    }

    private boolean validateAmount() {
        boolean reult = false;
        String money = amountEdit.getText().toString().trim();

        Double inputAmount = Double.valueOf(Double.valueOf(money));
        Double minAmountDouble = Double.valueOf(Double.valueOf(minAmount));
        Double maxAmountDouble = Double.valueOf(Double.valueOf(maxAmount));
        // Checks run in the order min, max, then format, and the first one that fails sets the
        // toast. With min "1" and max "5000", 0.5 shows the min hint, 6000 shows the max hint, and
        // 100 passes on to StringUtil.isValidAmount.
        if (inputAmount < minAmountDouble) {
            showToast(getString("R.string.minAmountHint"));
        } else if (inputAmount > maxAmountDouble) {
            showToast(getString("R.string.maxAmountHint"));
        } else if (!StringUtil.isValidAmount(money)) {
            showToast(getString("R.string.input_amount_error"));
        } else {
            reult = true;
        }

        return reult;
    }

    public void initViews() {
        limitView = (TextView)findViewById(getById("R.id.alimit"));
        limitTipView = (TextView)findViewById(R.id.tvTopUpLimitTip);
        amountEdit = (ClearEditText)findViewById(getById("R.id.edAmount"));
        chooseBankLayout = (LinearLayout)findViewById(getById("R.id.layout_choose"));
        bankNameView = (TextView)findViewById(getById("R.id.tv_bank"));
        titleView = (TextView) findViewById(getById("R.id.tvTop_Title"));
        backButton = (ImageView) findViewById(getById("R.id.ibBack"));
        confirmButton = (Button)findViewById(getById("R.id.sure"));
        backButton = (ImageView) findViewById(getById("R.id.ibBack"));
        // Confirm button: half the display width, 50dp tall, a 25dp top margin and a 30px bottom
        // margin, since setMargins takes pixels.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(AppUtils.getDisplayWidth(context) / 2, CommonHelper.dpToPx(context, 50.0F));
        params.gravity = Gravity.CENTER_HORIZONTAL;
        params.setMargins(0, CommonHelper.dpToPx(context, 25.0F), 0, 30);
        confirmButton.setLayoutParams(params);
        confirmButton.setBackgroundResource(getById("R.drawable.buttonbg_round1"));
        // Starts disabled; the amount watcher attached below is given this activity.
        confirmButton.setEnabled(false);
        backButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        chooseBankLayout.setOnClickListener(this);
        titleView.setText(getString("R.string.index_tv_add"));
        limitView.setVisibility(View.GONE);
        limitTipView.setVisibility(View.GONE);
        TopUpAmountWatcher oncePwdWatcher = new TopUpAmountWatcher(this);
        amountEdit.addTextChangedListener(oncePwdWatcher);
    }

    public void showVerifyDialog(String enableBgImage, String disableBgImage, Button button) {
        // Requests a token through CommonHelper with TokenCallback; every call in this class
        // passes null for the three style arguments.
        CommonHelper.getInstance().getTokenForButtonStyle(context, enableBgImage, disableBgImage, button, new TokenCallback(this));
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1000 && resultCode == 1001) {
            // A card picked in ShowBindCardDialog replaces selectedBank and is shown as name(last
            // four), so a card ending 1234 reads "Name(1234)".
            selectedBank = (BindBankInfo)data.getSerializableExtra("bankInfo");
            if (null != (selectedBank)) {
                memberBindId = selectedBank.getMemberBindId();
            }
            String bankLastFourCard = selectedBank.getBankCardLastFour();
            String bankName = selectedBank.getBankName();
            bankNameView.setText((new StringBuilder(String.valueOf(bankName))).append("(").append(bankLastFourCard).append(")").toString());
        } else if (requestCode == 1000 && resultCode == 1002) {
            // The new-card label makes the next confirm take the new-card path; selectedBank is
            // left as it was.
            String newCardString = data.getStringExtra("newCard");
            bankNameView.setText(newCardString);
        } else if (requestCode == 801) {
            // 801 comes back from ReBindCardActivity, so the card list is reloaded whatever the
            // result code.
            loadBindCards();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The label text, not selectedBank, decides the path: if it equals the new-card string the
        // amount goes to startNewCardPayment, otherwise it goes to the bound card.
        String bankNameString = bankNameView.getText().toString().trim();
        if (id == getById("R.id.sure")) {
            if (!bankNameString.equals(getString("R.string.useNewcard"))) {
                if (validateAmount()) {
                    // Cards with flag "011", "001" or "010" go through ReBindCardActivity with
                    // functionType "dk" before any recharge; other flags post the withhold request
                    // at once.
                    if ("011".equals(selectedBank.getCardFlag()) || "001".equals(selectedBank.getCardFlag()) || "010".equals(selectedBank.getCardFlag())) {
                        Intent intentReBind = new Intent(context, ReBindCardActivity.class);
                        intentReBind.putExtra("memberBindId", selectedBank.getMemberBindId());
                        intentReBind.putExtra("functionType","dk");
                        startActivityForResult(intentReBind, 801);
                    } else {
                        requestWithholdRecharge();
                    }

                }
            } else if (validateAmount()) {
                startNewCardPayment();
            }

        } else if (id == getById("R.id.ibBack")) {
            // The keyboard is hidden before finishing, so it does not stay open over the previous
            // screen.
            AppUtils.hideKeyboardLater(amountEdit, context);
            finish();
        } else if (id == getById("R.id.layout_choose")) {
            openBindCardDialog();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getById("R.layout.activity_topup"));
        context = this;
        application.addActivity(this);
        AppUtils.checkSignature(context, application);
        // httpClient must exist before loadRechargeLimit, which uses it.
        httpClient = new HttpRequester(context);

        initViews();
        // Together with onResume, this requests a token twice on first launch.
        showVerifyDialog(null, null, null);
        loadBindCards();
        loadRechargeLimit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        application.removeActivity(this);
    }
    
    @Override
    protected void onResume() {
    	super.onResume();
        showVerifyDialog(null, null, null);
    }
}
