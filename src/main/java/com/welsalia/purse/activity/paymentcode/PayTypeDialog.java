/*
 * Lets the user pick one bound bank card and hands the choice back to the screen that opened it.
 * The cards arrive as a serializable BindCardListInfo extra, and the list gets a header view above
 * the cards. On confirm, the selected card's bank name, last four digits and bind id go back under
 * result code 1001; cancel finishes without setting a result. selectedIndex is package-visible,
 * and the item-click listener and default selector are built with this activity.
 */
package com.welsalia.purse.activity.paymentcode;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import com.welsalia.purse.adapter.TopUpCardAdapter;
import com.welsalia.purse.activity.BaseActivity;
import com.welsalia.purse.bean.BindBankInfo;
import com.welsalia.purse.bean.BindCardListInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：支付方式选择界面
 * 
 */
public class PayTypeDialog extends BaseActivity implements View.OnClickListener {

	private Button cancelButton;
	private Button finishButton;

	private Context context;

	ListView cardListView; // 绑定卡列表
	private TopUpCardAdapter adapter; // 绑定卡列表适配器
	ImageView headerImage; // 表头图标
	int selectedIndex; // 选中项

	private BindCardListInfo cardListInfo; // 绑定卡详情
	List<BindBankInfo> bankList; // 绑定卡列表

	@Override
	public void onClick(View v) {
		if (v.getId() == getById("R.id.btn_cancle")) { // 左侧按钮

			finish();

		} else if (v.getId() == getById("R.id.btn_finish")) { // 右侧按钮

			// Confirm does nothing when no cards were loaded, which covers both a missing extra
			// and an empty list.
			if (bankList == null || bankList.size() == 0) {
				return;
			}

			Intent intent = new Intent(context, PayQrCodeActivity.class);
			// selectedIndex indexes bankList directly, so it must be between 0 and size-1.
			intent.putExtra("bankName", bankList.get(selectedIndex).getBankName().toString().trim()); // 银行名称
			intent.putExtra("cardNo", bankList.get(selectedIndex).getBankCardLastFour().toString().trim()); // 绑定卡后四位
			intent.putExtra("bindId", bankList.get(selectedIndex).getMemberBindId().toString().trim()); // bindId
			// setResult only delivers the intent to the caller's onActivityResult; naming
			// PayQrCodeActivity does not start it.
			setResult(1001, intent); // 1001代表回传数值
			finish();
		}
	}

	private void initViews() {
		cancelButton = (Button) findViewById(getById("R.id.btn_cancle"));
		finishButton = (Button) findViewById(getById("R.id.btn_finish"));
		cardListView = (ListView) findViewById(getById("R.id.lv_bindCard"));

		cancelButton.setOnClickListener(this);
		finishButton.setOnClickListener(this);

		// 添加表头
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(getById("R.layout.paytype_list_header"), cardListView, false);
		// The header is added before loadCards sets the adapter, because older ListView versions
		// reject addHeaderView once an adapter is set.
		cardListView.addHeaderView(view);

		loadCards();
		// The default selection is posted to run after the list has been laid out and its rows
		// exist.
		cardListView.setOnItemClickListener(new PayTypeItemClickListener(this));

		// 默认选中第一项
		cardListView.post(new PayTypeDefaultSelector(this));
	}

	/** 加载绑定卡列表 */
	private void loadCards() {
		Intent intent = getIntent();
		if (getIntent() != null) { // 若传入的intent不为空，获取extra

			// 获取所有绑定卡信息对象
			cardListInfo = (BindCardListInfo) intent.getSerializableExtra("bindCardListInfo");

			// Starts as an empty list so that bankList is set even when the extra is missing,
			// though getBankList may still replace it.
			bankList = new ArrayList<BindBankInfo>();
			if (cardListInfo != null) {

				bankList = cardListInfo.getBankList(); // 绑定卡列表
				// 绑定adapter
				adapter = new TopUpCardAdapter(context, bankList, "");
				cardListView.setAdapter(adapter);
			}
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(getById("R.layout.paytype_dialog"));
		application.addActivity(this);// activity管理
		initViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		application.removeActivity(this);
	}

}
