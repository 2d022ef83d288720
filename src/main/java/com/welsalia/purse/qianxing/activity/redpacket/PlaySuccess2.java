/*
 * Screen from which the user generates a red-packet code card. The generate button shows a loading
 * dialog and asks CommonHelper for a request token, passing RedPacketCodeRequestListener to
 * receive it. The rule link opens AgreementActivity with type 4, and the limit info is requested
 * on create. decryptDes is a static helper that turns hex ciphertext into DES-decrypted UTF-8
 * text.
 */
package com.welsalia.purse.qianxing.activity.redpacket;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.welsalia.purse.R;
import com.welsalia.purse.qianxing.activity.AgreementActivity;
import com.welsalia.purse.activity.BaseActivity;
import com.welsalia.purse.qianxing.util.ApiClient;
import com.welsalia.purse.qianxing.util.JsonResponseHandler;
import com.welsalia.purse.tools.CommonHelper;
import com.welsalia.purse.util.CryptoUtils;
import com.welsalia.purse.util.StringUtil;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

/**
 * 口令卡
 */
public class PlaySuccess2 extends BaseActivity {

	private ImageView backImage;
	private Button generateButton;

	/**
	 * DES解密
	 * 
	 * @param data
	 *            要解密的数据
	 * @param key
	 *            密钥
	 * @return 解密结果，失败时为空字符串
	 */
	public static String decryptDes(String data, String key) {
		// Starts empty so that empty input and every failure path return an empty string rather
		// than null.
		String r = "";
		if (StringUtil.isEmpty(data) || StringUtil.isEmpty(key)) {
			return r;
		}
		try {
			// data is hex text, which CryptoUtils.hexToBytes turns into the ciphertext bytes.
			byte[] bContent = CryptoUtils.hexToBytes(data);
			// Only the first 8 bytes of key, in the platform default charset, form the DES key. A
			// key shorter than 8 bytes makes SecretKeySpec throw IllegalArgumentException, which
			// falls into the last catch and yields an empty string.
			SecretKeySpec securekey = new SecretKeySpec(key.getBytes(), 0, 8, "DES");
			// Passing "DES" alone leaves the mode and padding to the provider's default.
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(Cipher.DECRYPT_MODE, securekey);
			// Ciphertext whose length or padding does not fit raises IllegalBlockSizeException or
			// BadPaddingException; both are only logged.
			byte[] result = cipher.doFinal(bContent);
			r = new String(result, "UTF-8");
		} catch (InvalidKeyException e) {
			e.printStackTrace();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (NoSuchPaddingException e) {
			e.printStackTrace();
		} catch (IllegalBlockSizeException e) {
			e.printStackTrace();
		} catch (BadPaddingException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return r;
	}

	private void initViews() {
		backImage = (ImageView) findViewById(getResource("R.id.plyBack"));
		generateButton = (Button) findViewById(getResource("R.id.btnGeneration"));
		findView("redRule").setOnClickListener(this);
		backImage.setOnClickListener(this);
		generateButton.setOnClickListener(this);
	}

	/**
	 * 红包数额限制信息
	 */
	private void loadRedPacketLimit() {
		ApiClient.requestLegacy("/getRedPacketLimitInfo.htm", null,
		        new JsonResponseHandler(this) {

			        // 代表错误情况
			        public void onFailure(Throwable error, String errMsg) {

			        }
		        }, true, true, null);
	}

	/**
	 * 生成口令卡
	 */
	private void generateCard() {
		// The loading dialog is shown before the token request, and nothing in this class
		// dismisses it.
		showFrameDialog(this,getResources().getString(getById("R.string.content_loading")),false);
		CommonHelper.getInstance().getTokenForRequest(this, new RedPacketCodeRequestListener(this));
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == getResource("R.id.plyBack")) {
			finish();
		} else if (view.getId() == getResource("R.id.btnGeneration")) {
			generateCard();
		}else if (view.getId() == getResource("R.id.redRule")) {
			Intent intent = new Intent(this,AgreementActivity.class);
			intent.putExtra("title", "用口令卡怎么领红包");
			intent.putExtra("url", "/getRedPacketRule.htm");
			Bundle bundle = new Bundle();
			HashMap<String, String> param = new HashMap<String, String>();
			param.put("type", "4");
			bundle.putSerializable("param", param);
			intent.putExtra("param", bundle);
			// As in PasswordCard, the type=4 map is passed both as a Bundle extra and through the
			// static requestData.
			AgreementActivity.requestData = param;
			startActivity(intent);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_play_success2);
		initViews();
		loadRedPacketLimit();
	}
}
