/*
 * Collects the destination details for a transfer to a foreign-currency bank card: bank name and
 * address, SWIFT code, payee name, account number, payee address and phone. onCreate stores the
 * context, sets the layout, registers the activity with the application and then binds the views,
 * and onDestroy removes that registration. validateInput checks the fields in a fixed order and
 * reports only the first problem it finds, as a toast. The next button gets a listener that is
 * built from this activity when the object is constructed.
 */
package com.welsalia.purse.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.welsalia.purse.customcontrol.ClearEditText;
import com.welsalia.purse.model.CashInfo;
import com.welsalia.purse.tools.Resource;
import com.welsalia.purse.util.StringUtil;

/**
 * 转账到外币银行卡，用户提供外币银行卡信息页面
 *
 */
public class TransferForeignActivity extends BaseActivity {

    /**
     * 上下文
     */
    Context context;

    /**
     * 页面标题
     */
    private TextView titleView;

    /**
     * 开户银行编辑框
     */
    ClearEditText bankNameEdit;

    /**
     * 银行地址编辑框
     */
    ClearEditText bankAddressEdit;

    /**
     * SWIFT Code编辑框
     */
    ClearEditText swiftCodeEdit;

    /**
     * 收款人姓名编辑框
     */
    ClearEditText toNameEdit;

    /**
     * 收款人银行账号编辑框
     */
    ClearEditText toBankNoEdit;

    /**
     * 收款人地址编辑框
     */
    ClearEditText toAddressEdit;

    /**
     * 收款人电话编辑框
     */
    ClearEditText receiverPhoneEdit;

    /**
     * 下一步按钮
     */
    private Button nextButton;

    /**
     * 转账信息实体
     */
    CashInfo cashInfo;

    /**
     * 点击事件
     */
    private View.OnClickListener clickListener = new TransferForeignNextClickListener(this);

    /**
     * 初始化控件
     */
    private void initViews(){
        // Every resource ID is looked up by name through Resource.getResId using the context
        // field, so context must be set before this runs; onCreate sets it first.
        titleView = (TextView)findViewById(Resource.getResId(context, "R.id.tvTop_Title"));

        bankNameEdit = (ClearEditText)findViewById(Resource.getResId(context, "R.id.edtTransferForeign_bankName"));
        bankAddressEdit = (ClearEditText)findViewById(Resource.getResId(context, "R.id.edtTransferForeign_bankAddress"));
        swiftCodeEdit = (ClearEditText)findViewById(Resource.getResId(context, "R.id.edtTransferForeign_swifiCode"));
        toNameEdit = (ClearEditText)findViewById(Resource.getResId(context, "R.id.edtTransferForeign_toName"));
        toBankNoEdit = (ClearEditText)findViewById(Resource.getResId(context, "R.id.edtTransferForeign_toBankNo"));
        toAddressEdit = (ClearEditText)findViewById(Resource.getResId(context, "R.id.edtTransferForeign_toAddress"));
        receiverPhoneEdit = (ClearEditText)findViewById(Resource.getResId(context, "R.id.edtTransferForeign_receiverphone"));

        nextButton = (Button)findViewById(Resource.getResId(context, "R.id.btnTransferForeign_Next"));

        titleView.setText(getResources().getString(Resource.getResId(context, "R.string.transferforeign_title")));

        // Only the account-number box has formatEnabled switched on, and validateInput strips
        // spaces from this field before it checks the length.
        toBankNoEdit.formatEnabled = true;

        // clickListener is a field initializer, so it already exists when onCreate calls this
        // method.
        nextButton.setOnClickListener(clickListener);
    }

    // 验证输入是否正确
    final boolean validateInput(){
        // The flag stays false unless every check below passes. Each failing branch only shows a
        // toast, so a false result comes with exactly one message, for the first problem found.
        boolean checkFlag = false;

        String bankName = bankNameEdit.getText().toString().trim();
        String swiftCode = swiftCodeEdit.getText().toString().trim();
        String toName = toNameEdit.getText().toString().trim();
        // Spaces are removed from the account number, so "1234 5678" becomes "12345678" and meets
        // the eight-character minimum below.
        String toBankNo = toBankNoEdit.getText().toString().trim().replace(" ", "");
        String bankAddress = bankAddressEdit.getText().toString().trim();
        String toAddress = toAddressEdit.getText().toString().trim();
        String receiverPhone = receiverPhoneEdit.getText().toString().trim();

        // Bank name, SWIFT code, payee name and account number are required. Bank address, payee
        // address and phone are optional and are checked only when they are not empty.
        if (StringUtil.isEmpty(bankName)) {
            showToast(getResources().getString(Resource.getResId(context, "R.string.transferforeign_tv_bankname_des")) +
                    getResources().getString(Resource.getResId(context, "R.string.no_null")));
        } else if (StringUtil.hasIllegalChars(bankName)){
            showToast(getResources().getString(Resource.getResId(context, "R.string.transferforeign_tv_bankname_des")) +
                    getResources().getString(Resource.getResId(context, "R.string.input_content_lawless")));
        }else if(!StringUtil.isEmpty(bankAddress) && StringUtil.hasIllegalChars(bankAddress)){
            showToast(getResources().getString(Resource.getResId(context, "R.string.transferforeign_tv_bankaddress_des")) +
                    getResources().getString(Resource.getResId(context, "R.string.input_content_lawless")));
        } else if (StringUtil.isEmpty(swiftCode)){
            showToast(getResources().getString(Resource.getResId(context, "R.string.transferforeign_tv_swificode_des")) +
                    getResources().getString(Resource.getResId(context, "R.string.no_null")));
        } else if (StringUtil.hasIllegalChars(swiftCode)){
            showToast(getResources().getString(Resource.getResId(context, "R.string.transferforeign_tv_swificode_des")) +
                    getResources().getString(Resource.getResId(context, "R.string.input_content_lawless")));
        } else if (StringUtil.isEmpty(toName)){
            showToast(getResources().getString(Resource.getResId(context, "R.string.transferforeign_tv_toname_des")) +
                    getResources().getString(Resource.getResId(context, "R.string.no_null")));
        } else if (StringUtil.hasIllegalChars(toName)){
            showToast(getResources().getString(Resource.getResId(context, "R.string.transferforeign_tv_toname_des")) +
                    getResources().getString(Resource.getResId(context, "R.string.input_content_lawless")));
        }else if(StringUtil.isEmpty(toBankNo)){
            showToast(getResources().getString(Resource.getResId(context, "R.string.transferforeign_tv_tobankno_des")) +
                    getResources().getString(Resource.getResId(context, "R.string.no_null")));
        }else if (toBankNo.length() < 8) {
            showToast(getResources().getString(Resource.getResId(context, "R.string.bankcard_length_short")));
        } else if (!StringUtil.isEmpty(toAddress) && StringUtil.hasIllegalChars(toAddress)){
            showToast(getResources().getString(Resource.getResId(context, "R.string.transferforeign_tv_toaddress_des")) +
                    getResources().getString(Resource.getResId(context, "R.string.input_content_lawless")));
        } else if (!StringUtil.isEmpty(receiverPhone) && !StringUtil.isPhoneNumber(receiverPhone)){
            showToast(getResources().getString(Resource.getResId(context, "R.string.foreign_error_phone")));
        }else{
            checkFlag = true;
        }

        return checkFlag;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = this;

        // The layout must be set before initViews, or its findViewById calls would find no views.
        setContentView(Resource.getResId(context, "R.layout.activity_transferforeign"));

        // This is paired with removeActivity in onDestroy, so the application's list holds this
        // activity only while it is alive.
        application.addActivity(this);

        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        application.removeActivity(this);
    }
}
