/*
 * Shows the bound cards passed in the intent and returns the user's choice to TopUpActivity, which
 * opens it with request code 1000. Confirming with a card selected returns result 1001 carrying
 * that card, and the new-card button returns 1002. Cancel, or confirming with nothing selected,
 * finishes without setting a result, and TopUpActivity's onActivityResult ignores that case.
 */
package com.welsalia.purse.activity.topup;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.welsalia.purse.activity.BaseActivity;
import com.welsalia.purse.adapter.TopUpCardAdapter;
import com.welsalia.purse.bean.BindBankInfo;
import com.welsalia.purse.bean.ThreeCrads;

import java.util.ArrayList;
import java.util.List;

public class ShowBindCardDialog extends BaseActivity implements View.OnClickListener {

	private TextView cancelView;
	private TextView finishView;
	private Button newCardButton;
	private ListView cardListView;
	private Context context;
	private List<BindBankInfo> bankList;
	private TopUpCardAdapter adapter;
	private String memberBindId;
	private ThreeCrads cards;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// FLAG_TRANSLUCENT_STATUS exists only from API 19, hence the version check.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}

		this.context = this;
		setContentView(getById("R.layout.show_bindcard_dialog"));
		application.addActivity(this);
		initViews();

	}

	private void initViews() {
		cancelView = (TextView) findViewById(getById("R.id.btn_cancle"));
		finishView = (TextView) findViewById(getById("R.id.btn_finish"));
		newCardButton = (Button)findViewById(getById("R.id.btn_newCard"));
		cardListView = (ListView)findViewById(getById("R.id.lv_bindCard"));
		cancelView.setOnClickListener(this);
		finishView.setOnClickListener(this);
		newCardButton.setOnClickListener(this);
		loadCards();

	}

	private void loadCards() {
		if (getIntent() != null) {
			memberBindId = getIntent().getStringExtra("memberBindId");
			cards = (ThreeCrads) getIntent().getSerializableExtra("bindCardListInfo");
			// bankList starts empty and the adapter is built only when the card extra exists, so
			// without that extra the list view has no adapter.
			bankList = new ArrayList<BindBankInfo>();
			if (null != cards) {
				bankList = cards.getBankList();
				// memberBindId from the caller goes to the adapter along with the list.
				adapter = new TopUpCardAdapter(context,bankList,memberBindId);
				cardListView.setAdapter(adapter);
			}
		
		}

	}

	@Override
	public void onClick(View v) {
		if (v.getId() == getById("R.id.btn_cancle")) {
			finish();
		}else if(v.getId() == getById("R.id.btn_finish")) {
			// This guard also protects the adapter call below: bankList can be non-empty only when
			// cards was present, which is exactly when the adapter was built.
			if(bankList == null || bankList.size()==0){
				return;	
			}
			BindBankInfo bindBankInfo = adapter.getSelectedCard();
			if(bindBankInfo!=null){
				Intent intent = new Intent(context, TopUpActivity.class);
				intent.putExtra("bankInfo", bindBankInfo);
				// TopUpActivity matches 1001 and reads the card from the "bankInfo" extra.
				setResult(1001, intent);
			}
			finish();
		}else if(v.getId() == getById("R.id.btn_newCard")) {
			Intent intent = new Intent(context, TopUpActivity.class);
			// The extra holds the same text that TopUpActivity compares its bank label against to
			// choose the new-card path.
			intent.putExtra("newCard", getString("R.string.useNewcard"));
			setResult(1002, intent);
			finish();
		}
	}

}
