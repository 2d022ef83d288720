/*
 * Screen for opening a received red packet, driven by the intent's Type extra. A "个人红包" fetches
 * the unopened-packet info and count from the server. A "群红包" binds its details from extras and
 * starts a countdown thread. Tapping the open image either sends the open request or forwards to
 * RedOpenOver, Expire or Expire2, with the packet details copied on by putRedPacketExtras. The
 * opened flag, the packet fields and the countdown thread are shared between onCreate, the click
 * handler and the response handlers created here.
 */
package com.welsalia.purse.qianxing.activity.redpacket;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.welsalia.purse.R;
import com.welsalia.purse.activity.BaseActivity;
import com.welsalia.purse.qianxing.util.ApiClient;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 打开红包界面的显示
 */
public class MyOpenRed extends BaseActivity implements View.OnClickListener {

	private ImageView openImage;
	private ImageView backImage;
	TextView fromWhoText, timeText;
	private TextView timeDigit1, timeDigit2, timeDigit3, timeDigit4, timeDigit5,
			timeDigit6, timeDigit7, timeDigit8;
	TextView blessingText;
	/**
	 * Decides what tapping a personal packet does: false sends the open request, true forwards to
	 * Expire2.
	 */
	boolean opened = false;
	Button openButton;

	/**
	 * When type or sender is non-null, it is forwarded as realName or sendDate in place of the
	 * original extras.
	 */
	String amount, sender, type;
	Intent intent;
	String redPacketId, leftTime;
	private TextView myRedText;
	/**
	 * Set only when startCountdown has a non-zero time to count; onDestroy checks it for null.
	 */
	private Thread countdownThread;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_open_red);

		intent = getIntent();
		// The Type extra is required. A value matching neither string leaves the views unbound and
		// sends no request.
		if (intent.getStringExtra("Type").equals("个人红包")) {
			initViews();
			requestNotOpenInfo();
			requestNotOpenNum();
		} else if (intent.getStringExtra("Type").equals("群红包")) {
			initViews();
			bindData();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the countdown thread, which otherwise runs on until the end time.
		if (countdownThread != null) {
			countdownThread.interrupt();
		}
	}

	private void requestNotOpenNum() {
		ApiClient.requestLegacy("/getNotOpenRedPacketNum.htm", null, new MyOpenRedNotOpenHandler(MyOpenRed.this, this), true, false, null);
	}

	/**
	 * Copies the packet id, type, sender name, send date and amount into an intent for the next
	 * screen. redPacketType follows the same rule as Expire: an explicit extra, otherwise "群红包"
	 * maps to "2" and anything else to "1".
	 */
	final void putRedPacketExtras(Intent in) {
		in.putExtra("id", redPacketId);
		if (!TextUtils.isEmpty(this.getIntent()
				.getStringExtra("redPacketType"))) {
			in.putExtra("redPacketType", this.getIntent()
					.getStringExtra("redPacketType"));
		} else {
			in.putExtra("redPacketType", intent.getStringExtra("Type").equals(
					"群红包") ? "2" : "1");
		}
		in.putExtra("realName", type != null ? type : intent.getStringExtra("realName"));
		in.putExtra("sendDate", sender != null ? sender : intent.getStringExtra("sendDate"));
		in.putExtra("redpacketAmount", amount);
	}

	final void startCountdown(String time) {
		time.replaceAll("\\.", "");
		// The time is dot-separated, with missing leading fields padded as "00". For example
		// "5.30" becomes 00, 00, 5, 30, meaning 0 days, 0 hours, 5 minutes and 30 seconds. Only
		// the first four parts are used, and each must parse as an integer.
		String[] arr = time.split("\\.");
		List<String> timeList = new ArrayList<String>();
		for (int i = arr.length; i < 4; i++) {
			timeList.add("00");
		}
		for (String string : arr) {
			timeList.add(string);
		}
		int day = Integer.parseInt(timeList.get(0));
		int hour = Integer.parseInt(timeList.get(1));
		int minute = Integer.parseInt(timeList.get(2));
		int second = Integer.parseInt(timeList.get(3));
		// A zero remaining time shows all zeros and starts no thread.
		if ((day + hour + minute + second) == 0) {
			showDigits("00000000");
		} else {
			// The end time is now plus the remaining days, hours, minutes and seconds, all in
			// milliseconds. For 5 minutes 30 seconds that is now + 330000.
			long endTime = day * 1000 * 60 * 60 * 24
					+ (hour * 1000 * 60 * 60 + (minute * 1000 * 60
					+ (new Date().getTime() + second * 1000)));
			new Date(endTime);
			countdownThread = new Thread(new RedCountdownTask(MyOpenRed.this, endTime));
			countdownThread.start();
		}
	}

	private void initViews() {
		myRedText = (TextView) findViewById(getResource("R.id.myRed"));
		fromWhoText = (TextView) findViewById(getResource("R.id.tvFromWho"));
		timeText = (TextView) findViewById(getResource("R.id.tvTime"));
		blessingText = (TextView) findViewById(getResource("R.id.tvBlessing"));
		openImage = (ImageView) findViewById(getResource("R.id.ivOpen"));
		backImage = (ImageView) findViewById(getResource("R.id.opBack"));
		openButton = (Button) findViewById(getResource("R.id.btnRedPackage"));
		timeDigit1 = (TextView) findView("time1");
		timeDigit2 = (TextView) findView("time2");
		timeDigit3 = (TextView) findView("time3");
		timeDigit4 = (TextView) findView("time4");
		timeDigit5 = (TextView) findView("time5");
		timeDigit6 = (TextView) findView("time6");
		timeDigit8 = (TextView) findView("time8");
		timeDigit7 = (TextView) findView("time7");

		myRedText.setOnClickListener(this);
		backImage.setOnClickListener(this);
		openImage.setOnClickListener(this);
	}

	/**
	 * The string needs at least eight characters. Its first character goes to timeDigit8, and
	 * characters two to eight go to timeDigit1 through timeDigit7.
	 */
	final void showDigits(String s) {
		timeDigit8.setText(s.substring(0, 1));
		timeDigit1.setText(s.substring(1, 2));
		timeDigit2.setText(s.substring(2, 3));
		timeDigit3.setText(s.substring(3, 4));
		timeDigit4.setText(s.substring(4, 5));
		timeDigit5.setText(s.substring(5, 6));
		timeDigit6.setText(s.substring(6, 7));
		timeDigit7.setText(s.substring(7, 8));
	}

	/**
	 * 初始化个人未开红包界面
	 */
	private void requestNotOpenInfo() {
		// The open button is shown only for personal packets; the group path never touches it.
		openButton.setVisibility(View.VISIBLE);

		ApiClient.requestLegacy("/getNotOpenRedPacketInfo.htm", null, new MyOpenRedInfoHandler(this,this), true, true, null);
	}

	private void bindData() {
		String packetType = "个人";
		// redPacketType "2" reads as 普通 and "3" as 拼手气. Anything else, including a missing extra,
		// keeps 个人.
		if ("2".equals(this.getIntent().getStringExtra("redPacketType"))) {
			packetType = "普通";
		} else if ("3".equals(this.getIntent().getStringExtra(
				"redPacketType"))) {
			packetType = "拼手气";
		}

		fromWhoText
				.setText("来自" + intent.getStringExtra("realName") + "的" + packetType
						+ "红包");
		timeText.setText((intent.getStringExtra("sendDate")));
		blessingText.setText((intent.getStringExtra("message")));
		redPacketId = intent.getStringExtra("id");
		// leftTime must be present, since startCountdown splits it straight away.
		leftTime = intent.getStringExtra("leftTime");
		startCountdown(leftTime);
	}

	/**
	 * 点击按钮打开红包
	 */
	private void openPersonalRedPacket() {
		ApiClient.requestLegacy("/openRedPacket.htm", null, new MyOpenRedOpenHandler(this,this), true, true, null);
	}

	/**
	 * 点击按钮打开红包
	 */
	private void openGroupRedPacket() {
        ApiClient.requestLegacy("/openRedPacket.htm", null, new MyOpenRedGroupOpenHandler(this,this), true, true, null);
	}

	private void handleGroupStatus() {
		// Status "1" sends the open request, "2" goes to RedOpenOver and "3" goes to Expire; the
		// last two close this screen. Any other status does nothing.
		if ("1".equals(intent.getStringExtra("redPacketStatus"))) {
			openGroupRedPacket();
		} else if ("2".equals(intent.getStringExtra("redPacketStatus"))) {
			Intent in = new Intent(MyOpenRed.this, RedOpenOver.class);
			putRedPacketExtras(in);
			startActivity(in);
			finish();
		} else if ("3".equals(intent.getStringExtra("redPacketStatus"))) {
			Intent in = new Intent(MyOpenRed.this, Expire.class);
			putRedPacketExtras(in);
			startActivity(in);
			finish();
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == getResource("R.id.opBack")) {
			finish();
		} else if (v.getId() == getResource("R.id.myRed")) {
			startActivity(new Intent(MyOpenRed.this, MyRed.class));
		}
		// Checked on its own after the back and myRed branches, so the open image is handled
		// whatever those earlier branches matched.
		if (v.getId() == getResource("R.id.ivOpen")) {
			if (intent.getStringExtra("Type").equals("群红包")) {
				handleGroupStatus();
			} else if (intent.getStringExtra("Type").equals("个人红包")) {
				if (!opened) {
					openPersonalRedPacket();
				} else {
					Intent in = new Intent(MyOpenRed.this, Expire2.class);
					putRedPacketExtras(in);
					startActivity(in);
					finish();
				}
			}
		}
	}
}
