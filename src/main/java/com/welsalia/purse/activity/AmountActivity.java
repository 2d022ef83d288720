/*
 * Balance screen. It shows the amount in a RiseNumberTextView and builds a tips line whose tail
 * after the first period is coloured and clickable. It also lets the user expand a detail panel or
 * open the authentication upgrade screen. onCreate runs initViews, then loadQuota, which asks the
 * server for the current account quota and hands the reply to AmountQuotaCallback. Finally it
 * attaches AmountRefreshListener to the end of the number animation. The quota layout starts
 * hidden.
 */
package com.welsalia.purse.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welsalia.purse.activity.authentication.NewAuthActivity;
import com.welsalia.purse.net.HttpRequester;
import com.welsalia.purse.net.RequestParams;
import com.welsalia.purse.tools.AnimationUtil;
import com.welsalia.purse.view.RiseNumberTextView;
import com.welsalia.purse.view.URLSpanNoUnderline;

/**
 * 余额
 * 
 */
public class AmountActivity extends BaseActivity implements View.OnClickListener {
	Context				context;
	RiseNumberTextView	amountText;
	RelativeLayout		quotaLayout;					// 刷卡额度布局
	TextView			quotaText;
	TextView			line2Text;
	private TextView	line1Text;
	private TextView	tipsText;
	private ImageView	arrowImage;						// 刷卡额度下拉布局箭头

	private LinearLayout moreLayout;

	private TextView		detailText;
	private TextView		upgradeText;					// 升级
	/**
	 * This tracks whether the more panel is open. toggleMore flips it and sets the arrow drawable
	 * to match.
	 */
	boolean					expanded	= false;

	private ImageView		backImage;

	/**
	 * 绑定控件与初始化
	 */
	private void initViews() {
		amountText = (RiseNumberTextView) findViewById(getById("R.id.tvAmount"));
		quotaLayout = (RelativeLayout) findViewById(getById("R.id.rl_quata_detail"));
		quotaText = (TextView) findViewById(getById("R.id.tvPayQuota"));
		line2Text = (TextView) findViewById(getById("R.id.tv_line2"));
		line1Text = (TextView) findViewById(getById("R.id.tv_line1"));
		tipsText = (TextView) findViewById(getById("R.id.tv_more"));
		arrowImage = (ImageView) findViewById(getById("R.id.img_visalbe"));
		moreLayout = (LinearLayout) findViewById(getById("R.id.moreLayout"));
		detailText = (TextView) findViewById(getById("R.id.tv_detial"));
		upgradeText = (TextView) findViewById(getById("R.id.tv_auth_upgrade"));
		detailText.setOnClickListener(this);
		upgradeText.setOnClickListener(this);
		backImage = (ImageView) findViewById(getById("R.id.ibBack"));
		backImage.setOnClickListener(new AmountCloseListener(this));
		((TextView) findViewById(getById("R.id.tvTop_Title"))).setText(getString("R.string.yue")); // 修改标题
		String amountTipsTemp = getString("R.string.amount_tips");
		// pos is the index just past the first period. For a tip like "Foo. Bar" it is 4, so the
		// spans cover " Bar" to the end. With no period, indexOf gives -1 and pos is 0, so the
		// whole text is styled.
		int pos = amountTipsTemp.indexOf(".") + 1;
		SpannableString tips = new SpannableString(amountTipsTemp);
		ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#00AAEB"));
		// EXCLUSIVE_INCLUSIVE lets text inserted at the very end take the colour too. The
		// clickable spans below use EXCLUSIVE_EXCLUSIVE.
		tips.setSpan(span, pos, amountTipsTemp.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
		// LinkMovementMethod is what lets the ClickableSpan set below receive taps on this
		// TextView.
		tipsText.setMovementMethod(LinkMovementMethod.getInstance());
		AmountExplainClickListener amountExplainClickListener = new AmountExplainClickListener(this);
		// The clickable span wraps AmountExplainClickListener and covers the same range as the
		// colour span.
		ClickableSpan clickableSpan = new AmountClickableSpan(this, amountExplainClickListener);
		tips.setSpan(clickableSpan, pos, amountTipsTemp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		tips.setSpan(new URLSpanNoUnderline(""), pos, amountTipsTemp.length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		tipsText.setText(tips);
		// The quota section is hidden at start, whatever the quota request later returns.
		quotaLayout.setVisibility(View.GONE);
	}

	final void toggleMore() {
		if (!expanded) {
			expanded = true;
			// The up arrow marks the open state, and the down arrow in the else branch marks the
			// closed state.
			arrowImage.setImageResource(getById("R.drawable.m_up"));
		} else {
			expanded = false;
			arrowImage.setImageResource(getById("R.drawable.m_down"));
		}
		// The flag is updated before the animation starts, so the panel animates over 600 ms
		// toward the same state the arrow now shows.
		AnimationUtil.animateExpand(moreLayout, expanded, null, 600L);
	}

	public void loadQuota() {
		// A new HttpRequester is made on each call, and reqData is sent as an empty string.
		HttpRequester httpRequester = new HttpRequester(AmountActivity.this);
		RequestParams params = new RequestParams();
		params.addParam("reqData", "");
		httpRequester.requestWithCallback("https://mobile.wallet.example/getCurrentAccountQuota.htm", params, new AmountQuotaCallback(
				this), false, true, null);
	}

	@Override
	public void onClick(View view) {
		// Ids are resolved by name on every click. Only the detail and upgrade texts use this
		// listener; the back arrow has its own AmountCloseListener.
		if (view.getId() == getById("R.id.tv_detial")) {
			toggleMore();
		} else if (view.getId() == getById("R.id.tv_auth_upgrade")) {
			toActivity(context, NewAuthActivity.class);
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getById("R.layout.activity_amount"));
		context = AmountActivity.this;
		application.addActivity(this);
		initViews();
		loadQuota();
		// This is registered after initViews has bound amountText, since calling it earlier would
		// hit a null field.
		amountText.setOnEnd(new AmountRefreshListener(this));
	}

}
