/*
 * Prompts the user to add a withdrawal bank card. initViews wires the next button and the back
 * image to a shared NewSetBankClickListener and fills in the title and remark. showSetBankDialog
 * builds a centered chooser dialog with no title, offering a first option, an optional second
 * option and a cancel button; each of these gets a listener that receives the dialog. The hardware
 * back key goes to the main activity instead of simply closing this screen.
 */
package com.welsalia.purse.activity;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welsalia.purse.tools.CommonHelper;
import com.welsalia.purse.tools.Resource;
import com.welsalia.purse.util.AppUtils;

public class NewSetBankActivity extends BaseActivity {
	private TextView titleView, remarkView;
	private Button nextButton;

	Context context;

	/**
	 * Created at construction with the activity; the same instance handles both the next button
	 * and the back image.
	 */
	private View.OnClickListener clickListener = new NewSetBankClickListener(this);

	private ImageView backImage;

	/**
	 * 初始化界面控件
	 * */
	private void initViews() {
		titleView = (TextView) findViewById(Resource.getResId(context,
				"R.id.tvTop_Title"));
		backImage = (ImageView) findViewById(Resource.getResId(context, "R.id.ibBack"));
		remarkView = (TextView) findViewById(Resource.getResId(context,
				"R.id.tvSetBank_BankRemark"));
		nextButton = (Button) findViewById(Resource.getResId(context,
				"R.id.btnSetBank_Next"));
		nextButton.setOnClickListener(clickListener);
		backImage.setOnClickListener(clickListener);

		setLayoutParams(nextButton);

		remarkView.setText(getResources().getString(
				Resource.getResId(context, "R.string.no_setbank_btn_add")));
		titleView.setText(getResources().getString(
				Resource.getResId(context, "R.string.addbank_title")));
	}

	public void showSetBankDialog() {

		// The width is read once and used below to size the dialog frame.
		final int screenWidth = AppUtils.getScreenWidth(context);

		final Dialog dialog_setGetCashCard = new Dialog(context);
		// Android requires requestFeature to be called before the dialog's content is set, so this
		// comes before setContentView.
		dialog_setGetCashCard.getWindow().requestFeature(
				Window.FEATURE_NO_TITLE);
		dialog_setGetCashCard.getWindow().setBackgroundDrawable(
				new ColorDrawable(Color.TRANSPARENT));
		dialog_setGetCashCard.getWindow().setGravity(Gravity.CENTER);
		dialog_setGetCashCard.setContentView(getById("R.layout.getcash_choosedialog_layout"));
		dialog_setGetCashCard.setCancelable(true);
		dialog_setGetCashCard.show();

		// These lookups search the dialog's own content, which setContentView has already
		// inflated, not the activity's views.
		TextView textView = (TextView) dialog_setGetCashCard
				.findViewById(getById("R.id.textView"));
		textView.setText(getResources().getString(
				Resource.getResId(context, "R.string.SetGetCashCard")));
		LinearLayout ll_lyShow_Frame = (LinearLayout) dialog_setGetCashCard
				.findViewById(getById("R.id.lyShow_Frame"));
		LinearLayout layout1 = (LinearLayout) dialog_setGetCashCard
				.findViewById(getById("R.id.layout1"));
		LinearLayout layout2 = (LinearLayout) dialog_setGetCashCard
				.findViewById(getById("R.id.layout2"));
		Button btn_cancle = (Button) dialog_setGetCashCard
				.findViewById(getById("R.id.btn_cancle"));

		// The frame is 100 px narrower than the screen; a 1080 px screen, for example, gives a 980
		// px frame.
		ll_lyShow_Frame.getLayoutParams().width = screenWidth - 100;

		// Under this country-code check the divider sp1 and the second option are hidden, so only
		// the first option and cancel remain.
		if ("".equals(this.application.getUserInfo().getCountryCode())) {
			dialog_setGetCashCard.findViewById(getById("R.id.sp1"))
					.setVisibility(View.GONE);
			layout2.setVisibility(View.GONE);
		}

		// Each listener receives both the activity and the dialog it belongs to.
		layout1.setOnClickListener(new OpenCivilBankListener(this,
				dialog_setGetCashCard));
		layout2.setOnClickListener(new OpenForeignBankListener(this,
				dialog_setGetCashCard));
		btn_cancle.setOnClickListener(new DismissDialogListener2(this,
				dialog_setGetCashCard));

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(Resource.getResId(context,
				"R.layout.activity_setbank_new"));

		application.addActivity(this);
		initViews();
	}

	@Override
	protected void onDestroy() {
		application.removeActivity(this);
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Back opens the main activity through CommonHelper. Returning true consumes the key,
			// so the default back handling does not run.
			CommonHelper.getInstance().startMainActivity(this);
			break;
		default:
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}

}
