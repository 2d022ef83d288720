/*
 * Lets the user pick how to pay: from the wallet balance or from one of the bound bank cards held
 * in AppState. initViews binds the layout, shows either the balance or a not-enough notice, and
 * builds one row per card from AppState's pay types. A choice is written back to AppState,
 * directly for the balance or through PayTypeClickListener for a card, and the hosting activity,
 * which must be a NewTransferPayDialog, is then finished shortly after. Adding a card goes through
 * AddBankCardActivity with request code 291, and a successful result reloads the session.
 */
package com.welsalia.purse.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welsalia.purse.activity.AddBankCardActivity;
import com.welsalia.purse.activity.newtransfer.NewTransferPayDialog;
import com.welsalia.purse.bean.PayType;
import com.welsalia.purse.tools.AppState;
import com.welsalia.purse.tools.CommonHelper;
import com.welsalia.purse.util.AppUtils;
import com.welsalia.purse.util.StringUtil;
import com.welsalia.purse.view.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 支付方式选择页：余额或已绑定的银行卡
 */
@SuppressLint("ValidFragment")
public class PayStyleFragment extends BaseFragment implements OnClickListener {
	private LinearLayout addBankLayout;
	private RelativeLayout balanceLayout;
	CustomViewPager pager;
	private RelativeLayout noEnoughLayout;
	private LinearLayout bankCardLayout;
	String selectedBankName;

	private TextView notEnoughText;
	private TextView balanceText;
	private TextView balancesText;
	private TextView yueText;
	/**
	 * Package-visible so PayTypeClickListener can toggle the marks; each entry's tag is the card's
	 * index in AppState's pay type list.
	 */
	List<ImageView> bankCheckboxes = new ArrayList<ImageView>();
	ImageView balanceCheckbox;

	/**
	 * Takes the pager only to post the delayed finish; there is no no-argument constructor, which
	 * the ValidFragment lint suppression covers.
	 */
	public PayStyleFragment(CustomViewPager pager) {
		this.pager = pager;
	}

	public void updateBalanceDisplay() {
		// 余额显示更新
		String balance = ((NewTransferPayDialog) getActivity()).getBalance();
		if (!StringUtil.isEmpty(balance)) {
			balanceText.setText(balance + getResourceString("R.string.yuan"));
			// Both strings must parse as numbers, or Double.valueOf throws. Example: an amount of
			// 100.00 against a balance of 80.50 hides the balance row and shows the not-enough row
			// with 80.50.
			if (Double.valueOf(AppState.getCashInfo().getAmount()) > Double.valueOf(balance)) {
				balanceLayout.setVisibility(View.GONE);
				noEnoughLayout.setVisibility(View.VISIBLE);
				balancesText.setText(balance + getResourceString("R.string.yuan"));
			} else {
				balanceLayout.setVisibility(View.VISIBLE);
				noEnoughLayout.setVisibility(View.GONE);
			}
		}
	}

	public void loadBankCards() {
		// A null or empty pay type list leaves the existing rows untouched.
		if (AppState.getPayTypes() == null
				|| (AppState.getPayTypes() != null && AppState.getPayTypes().isEmpty())) {

		} else {

			// 银行卡信息加载
			bankCardLayout.removeAllViews(); // 每次刷新前清空原有数据
			bankCheckboxes = new ArrayList<ImageView>();
			for (int j = 0; j < AppState.getPayTypes().size(); j++) {
				PayType pt = AppState.getPayTypes().get(j);
				// Only entries with pay type "1" become card rows, but j counts every entry, so
				// the entries balance, card, card give tags 1 and 2.
				if ("1".equals(pt.getPayType())) {
					// 添加银行卡
					LayoutInflater inflater = LayoutInflater.from(getActivity());
					View bankCardView = inflater.inflate(
							getResourceId("R.layout.paydialog_paystyle_item"), null);
					TextView bankNoView = (TextView) bankCardView.findViewById(getResourceId("R.id.tv_bankino"));
                    TextView unenableView = (TextView) bankCardView.findViewById(getResourceId("R.id.tv_unenable"));
					ImageView bankCheckbox = (ImageView) bankCardView.findViewById(getResourceId("R.id.banckCard_checkbox"));
					String name = "";
					if ("0".equals(pt.getBankCardType())) { // 判断银行卡类型
						name = getResourceString("R.string.DepoistCard");
					} else {
						name = getResourceString("R.string.CreditCard");
					}
					final String bankDisplayName;
					if ("en".equals(getResources().getConfiguration().locale.getLanguage())) {
						bankDisplayName = pt.getBankCode();
					} else {
						bankDisplayName = pt.getBankName();
					}
					// The label is the bank, the card kind and the last four digits in
					// parentheses, and it is also stored on the PayType itself, as selectPayType
					// does for the balance choice.
					String showName = bankDisplayName + " " + name + "("
							+ getResourceString(" R.string.cardend") + pt.getBankCardLastFour() + ")";
					pt.setShowName(showName);
					bankNoView.setText(showName);
					bankCheckbox.setTag(j);
					bankCheckboxes.add(bankCheckbox);
					
					// Unsupported banks get no click listener, so their rows cannot be chosen, and
					// they show the unavailable label instead.
					if (AppUtils.isBankSupported(pt.getBankCode())) {
						bankCardView.setOnClickListener(new PayTypeClickListener(this, pt, j, bankNoView));
                    } else {
                        unenableView.setVisibility(View.VISIBLE);
                    }
					bankCardLayout.addView(bankCardView);
				}
			}

			// Restores the marks for an earlier choice: for a card, it shows the checkbox whose
			// tag equals the index that PayTypeClickListener stored through setAmountLimit. Both
			// sides are Integer, since the tag was set from an int.
			if (AppState.getPayType() != null) {
				if ("1".equals(AppState.getPayType().getPayType())) {
					AppUtils.logVerbose("选择的position==" + AppState.getAmountLimit());
					for (ImageView iv : bankCheckboxes) {
						if (Integer.valueOf(AppState.getAmountLimit()).equals(iv.getTag())) {
							iv.setVisibility(View.VISIBLE);
						}
					}
					balanceCheckbox.setVisibility(View.GONE);
				} else {
					balanceCheckbox.setVisibility(View.VISIBLE);
				}
			}

		}
	}

	/**
	 * 请求钱包信息
	 */
	public void requestBalanceInfo() {
		// Called after a card is added; the session load reports to ResultListener.
		CommonHelper.getInstance().loadAppSession(getActivity(),
				new ResultListener(this),
				true, false);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(getResourceId("R.layout.newtransfer_paydialog_paystyle"), container, false);
		initViews(v);
		return v;
	}

	/**
	 * Position 0 records the balance as the pay type and clears every card mark. Position 1 comes
	 * from PayTypeClickListener after it has stored the card, so only the balance mark is hidden
	 * here. Either way, FinishActivityTask runs 100 ms later on the pager's message queue.
	 */
	public void selectPayType(int position) {
		if (position == 0) {
			PayType payType = new PayType();
			payType.setPayType("0");
			payType.setShowName(getResourceString("R.string.amount"));
			AppState.setPayType(payType);
			balanceCheckbox.setVisibility(View.VISIBLE);
			for (ImageView iv : bankCheckboxes) {
				iv.setVisibility(View.GONE);
			}
		} else if (position == 1) {
			balanceCheckbox.setVisibility(View.GONE);
		}
		pager.postDelayed(new FinishActivityTask(this), 100);
	}

	/**
	 * 
	 * @Title: onActivityResult
	 * @Description: 添加银行卡
	 * @param requestCode
	 * @param resultCode
	 * @param data
	 * @return: void
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// 291 matches the request code used to start AddBankCardActivity in onClick.
		case 291:
			getActivity();
			if (resultCode == Activity.RESULT_OK) {
				requestBalanceInfo(); // 重新请求银行卡和用户信息
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Looks up the views that updateBalanceDisplay and loadBankCards use, so both can only run
	 * after it, which they do at its end.
	 */
	public void initViews(View view) {
		addBankLayout = (LinearLayout) view.findViewById(getResourceId("R.id.addBankLayout"));
		balanceLayout = (RelativeLayout) view.findViewById(getResourceId("R.id.balanceLayout"));
		bankCardLayout = (LinearLayout) view.findViewById(getResourceId("R.id.bankCardLayout"));
		noEnoughLayout = (RelativeLayout) view.findViewById(getResourceId("R.id.noEnough_layout"));
		notEnoughText = (TextView) view.findViewById(getResourceId("R.id.tv_notEnough"));
		balanceText = (TextView) view.findViewById(getResourceId("R.id.tv_balance"));
		balancesText = (TextView) view.findViewById(getResourceId("R.id.tv_balances"));
		yueText = (TextView) view.findViewById(getResourceId("R.id.yue"));
		balanceCheckbox = (ImageView) view.findViewById(getResourceId("R.id.balance_checkbox"));

		addBankLayout.setOnClickListener(this);
		balanceLayout.setOnClickListener(this);
		bankCardLayout.setOnClickListener(this);

		updateBalanceDisplay();
		loadBankCards();
	}

	@Override
	public void onResume() {
		super.onResume();
		AppUtils.logDebug("Fragment-onResume");
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == getResourceId("R.id.balanceLayout")) {
			selectPayType(0);
		} else if (v.getId() == getResourceId("R.id.addBankLayout")) {
			NewTransferPayDialog activity = (NewTransferPayDialog) getActivity();
			// Card adding is offered only when the host's real-name check passes.
			if (activity.checkRealName()) {
				Intent intent = new Intent(getActivity(), AddBankCardActivity.class);
				startActivityForResult(intent, 291);
			}
		}
	}
}
