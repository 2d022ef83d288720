/*
 * Base fragment giving subclasses shared helpers: checks on the logged-in user's merchant, member
 * and certification fields, page launching that logs errors, a single reused toast, a half-width
 * button layout, resource lookup by name and loading-dialog dismissal. The app field is set only
 * in onActivityCreated, so it is null before then.
 */
package com.welsalia.purse.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welsalia.purse.activity.PurseApplication;
import com.welsalia.purse.customcontrol.LoadingDialog;
import com.welsalia.purse.qianxing.text.TextUtils2;
import com.welsalia.purse.tools.CommonHelper;
import com.welsalia.purse.util.AppUtils;
import com.welsalia.purse.util.PreferenceUtils;
import com.welsalia.purse.util.StringUtil;

public class BaseFragment extends Fragment {

	protected PurseApplication app;

	protected LoadingDialog loadingDialog;

	/**
	 * Errors during dismissal are swallowed, and the field is cleared so a later dialog must be
	 * created anew.
	 */
	public void dismissLoading() {
		try {
			if (loadingDialog != null) {
				loadingDialog.dismiss();
				loadingDialog = null;
			}
		} catch (Exception ex) {
		}
	}


	/**
	 * Returns true only when the merchant type is exactly "0"; isMerchantAccount tests for "1", so
	 * any other value makes both return false.
	 */
	public boolean isPersonalMerchant() {
		return "0".equals(PurseApplication.getInstance().getUserInfo().getMerchantType());
	}
	
	public boolean isNotRealNameCertified() {
		return "0".equals(PurseApplication.getInstance().getUserInfo().getRealNameCertification());
	}
	
	/**
	 * These two methods split users whose member type is "0" by whether the stored accountId has
	 * exactly 15 characters; a user with any other member type gets false from both.
	 */
	public boolean isPersonalMemberWithAccount() {
		String accountId = PreferenceUtils.getString2(getActivity(), "accountId");
		return "0".equals(PurseApplication.getInstance().getUserInfo().getMemberType()) && accountId.length() == 15;
	}
	
	public boolean isPersonalMemberWithoutAccount() {
		String accountId = PreferenceUtils.getString2(getActivity(), "accountId");
		return "0".equals(PurseApplication.getInstance().getUserInfo().getMemberType()) && accountId.length() != 15;
	}

	public boolean isMerchantAccount() {
		return "1".equals(PurseApplication.getInstance().getUserInfo().getMerchantType());
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Defers to the support Fragment, which builds no view by default, so subclasses have to
		// supply their own.
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	public void setTextIfNotEmpty(TextView textView, String text) {
		if (textView != null && !StringUtil.isEmpty(text)) {
			textView.setText(text);
		}
	}
	
	/**
	 * Launch failures, such as a fragment with no activity, are logged instead of thrown.
	 */
	public void openPage(Class pageClass) {
		try {
			Intent intent = new Intent(this.getActivity(), pageClass);
			this.getActivity().startActivity(intent);
		} catch (Exception ex) {
			AppUtils.logError(ex);
		}
	}

	/**
	 * The origin is passed to the new page under the extra key "fromWhere".
	 */
	public void openPageFrom(Class pageClass, String from) {
		try {
			Intent intent = new Intent(this.getActivity(), pageClass);
			intent.putExtra("fromWhere", from);
			this.getActivity().startActivity(intent);
		} catch (Exception ex) {
			AppUtils.logError(ex);
		}
	}

	public void setHalfWidthLayout(View view) {
		int screenWidth = AppUtils.getDisplayWidth(this.getActivity());
		// On a 1080 px wide screen this gives a view 540 px wide and 50 dp tall, centred, 25 dp
		// below the view above it; the bottom margin of 30 is in raw pixels, not dp.
		int buttonWidth = screenWidth / 2;
		int buttonHeight = CommonHelper.dpToPx(this.getActivity(), 50.0F);
		int topMargin = CommonHelper.dpToPx(this.getActivity(), 25.0F);

		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(buttonWidth, buttonHeight);
		layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
		layoutParams.setMargins(0, topMargin, 0, 30);
		view.setLayoutParams(layoutParams);
	}

	/**
	 * One Toast per fragment is reused, so rapid calls replace its text instead of queuing several
	 * toasts.
	 */
	Toast toast;
	public void showToast2(String msg) {
		// An empty message is only logged and never shown.
		if (TextUtils2.isEmpty(msg)) {
			AppUtils.logErrorMessage("toast的字符串为空!");
		} else {
			if (this.toast == null) {
				this.toast = Toast.makeText(this.getActivity(), msg, Toast.LENGTH_SHORT);
			} else {
				this.toast.setText(msg);
				this.toast.setDuration(Toast.LENGTH_SHORT);
			}
			this.toast.setGravity(Gravity.CENTER, 0, 0);
			this.toast.show();
		}
	}

	public int getResourceId(String name) {
		return CommonHelper.getInstance().getResourceId(name);
	}

	public String getResourceString(String name) {
		return CommonHelper.getAppString(name);
	}


	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		app = (PurseApplication) getActivity().getApplication();
	}
}
