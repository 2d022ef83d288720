package com.welsalia.purse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.welsalia.purse.activity.RealNameAuthenticationActivity;
import com.welsalia.purse.activity.RealNameAuthenticationNextActivity;
import com.welsalia.purse.activity.RealNameAuthenticationSureActivity;
import com.welsalia.purse.activity.main.MainsActivity;
import com.welsalia.purse.tools.Resource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Real-name authentication: the input rules its first two screens check before anything is sent.
 */
@RunWith(RobolectricTestRunner.class)
public class SecurityRealNameTest extends Hosted {

	@Test
	public void realNameFormRules() {
		MainsActivity main = Flow.startAndLogIn();
		// About tab -> user info -> the real-name row (not yet certified) opens the form.
		Activity info = SecurityTest.click(main, "R.id.lly_about", "R.id.rly_userInfo");
		Activity form = SecurityTest.click(info, "R.id.rlyUserInfo_realname_verify");
		assertEquals(RealNameAuthenticationActivity.class, form.getClass());
		View submit = form.findViewById(Resource.getResId(form, "R.id.sure"));
		Flow.type(form, "R.id.ct_BankCardNo", "6222020200112233445");
		assertFalse(submit.isEnabled());
		Flow.click(form, "R.id.city_layout");
		assertEquals(form.getString(Resource.getResId(form, "R.string.FirstSelectProvince")),
				ShadowToast.getTextOfLatestToast());

		// The reserved mobile: 11 to 15 digits, an 11-digit one must be a mobile number.
		Activity next = Flow.open(new Intent(main, RealNameAuthenticationNextActivity.class)
				.putExtra("accountName", "张三").putExtra("BankName", "工商银行")
				.putExtra("bankNo", "6222020200112233445").putExtra("bankCode", "ICBC"));
		String badFormat = next.getString(Resource.getResId(next, "R.string.not_correctFormat"));
		for (String mobile : new String[] {"1380013", "23800138000"}) {
			Flow.type(next, "R.id.ct_mobileNo", mobile);
			Flow.click(next, "R.id.btnNext");
			assertEquals(badFormat, ShadowToast.getTextOfLatestToast());
			assertNull(shadowOf(next).getNextStartedActivity());
		}
		Flow.type(next, "R.id.ct_mobileNo", Flow.MOBILE);
		Flow.click(next, "R.id.btnNext");
		Intent sure = shadowOf(next).getNextStartedActivity();
		assertEquals(RealNameAuthenticationSureActivity.class.getName(), sure.getComponent().getClassName());
		assertEquals(Flow.MOBILE, sure.getStringExtra("MobileNo"));
	}
}
