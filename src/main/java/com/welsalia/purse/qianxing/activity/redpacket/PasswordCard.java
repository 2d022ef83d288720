/*
 * Shows a red-packet code, taken from the launching intent's "redPacketCode" extra, on a card, and
 * lets the user change the card's background picture and then share or save the card. Changing the
 * picture chains activity results: SelectBackground (request 322) answers 111 for the gallery
 * (233) or 11 for the camera (888), and a camera photo then goes through the crop activity (990).
 * After a new picture is set, the card layout rl4 is captured from its drawing cache and written
 * as a PNG; the same capture is the image sent through the WeChat SDK. Back, by key or button,
 * opens Red and finishes this screen.
 */
package com.welsalia.purse.qianxing.activity.redpacket;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welsalia.purse.R;
import com.welsalia.purse.qianxing.activity.AgreementActivity;
import com.welsalia.purse.activity.BaseActivity;
import com.tencent.mm.sdk.b.c_2;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXImageObject;
import com.tencent.mm.sdk.openapi.WXMediaMessage;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

/**
 * 口令卡
 */
public class PasswordCard extends BaseActivity {

	private ImageView caishenImage;
	private TextView passwordText;
	private Intent redPacketIntent;
	private File photoFile;

	/**
	 * Request code for the camera capture; onActivityResult compares against this field, while the
	 * other three request codes are literals.
	 */
	private int captureRequestCode = 888;
	private RelativeLayout shareLayout;

	private IWXAPI wxApi;

	/**
	 * 根据给予的字符串前缀(string prex)来生成唯一的 字符串 。方法是将此 字符串 + 系统当前时间信息
	 * 
	 * @param prex
	 *            文件命名的前缀
	 * @return 唯一的文件名称
	 */
	private String createTimestampName(String prex) {
		// A null prefix yields only the current time in milliseconds; otherwise the prefix comes
		// first, so "img" gives "img" followed by the millis. Two calls within the same
		// millisecond return the same name.
		if (prex == null) {
			return String.valueOf(System.currentTimeMillis());
		} else {
			return prex + System.currentTimeMillis();
		}
	}

	/**
	 * 将口令卡截图分享到微信
	 * 
	 * @param scene
	 *            分享场景（好友或朋友圈）
	 */
	private void shareToWeChat(int scene, String title, String description,
			String url) {
		// When WeChat is not installed, nothing is sent and only a toast is shown.
		if (wxApi.isWXAppInstalled()) {
			// Enabling the drawing cache makes getDrawingCache render rl4 into a bitmap, which
			// becomes the full image of the message.
			shareLayout.setDrawingCacheEnabled(true);
			Bitmap bitmap = shareLayout.getDrawingCache();

			WXImageObject imgObj = new WXImageObject(bitmap);

			WXMediaMessage msg = new WXMediaMessage();
			msg.mediaObject = imgObj;

			// 设置缩略图
			Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, 200, 200, true);

			msg.thumbData = c_2.a(thumbBmp, true);

			SendMessageToWX.Req req = new SendMessageToWX.Req();
			// Each request gets a fresh timestamped transaction id, so every share carries its own
			// id.
			req.transaction = createTimestampName("img");
			req.message = msg;
			req.scene = scene;
			wxApi.sendReq(req);
		} else {
			showToast("您还没有安装微信客户端!");
		}
	}

	/**
	 * 保存bitmap
	 */
	private void saveBitmap(Bitmap bitmap, String path) throws IOException {
		// Writes the bitmap as a PNG to path, creating the parent directory first. The directory
		// is the part of path before its last File.separator; for example, ".../DCIM/Camera/x.png"
		// gives ".../DCIM/Camera". Errors from creating or opening the file reach the caller,
		// while a failure to close is only logged.
		BufferedOutputStream bos = null;
		try {
			File out = new File(path);
			String pathDir = path.substring(0, path.lastIndexOf(File.separator));
			File dir = new File(pathDir);
			if (!dir.exists())
				dir.mkdirs();

			out.createNewFile();
			bos = new BufferedOutputStream(new FileOutputStream(out));
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
		} finally {
			if (bos != null) {
				try {
					bos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	private void cropImage(Uri uri) {
		// Asks a crop activity for a 2:3 crop, returned inline as a bitmap in the "data" extra
		// because return-data is set; the answer comes back under request code 990.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 2);// aspectX,aspectY 是宽高的比例
		intent.putExtra("aspectY", 3);
		intent.putExtra("outputX", 300); // outputX,outputY
											// 是剪切图片的宽高，这里必须设置输出size
		intent.putExtra("outputY", 400);
		intent.putExtra("outputFormat", "JPEG");// 图片格式
		intent.putExtra("noFaceDetection", true);// 取消人脸识别
		intent.putExtra("return-data", true);
		startActivityForResult(intent, 990);
	}

	private void initViews() {

		// rl4 is the view captured both for sharing and for saving, so it has to be found here
		// before either can run.
		shareLayout = (RelativeLayout) findView("rl4");
		caishenImage = (ImageView) findViewById(getResource("R.id.caishen"));
		findView("tv3").setOnClickListener(this);
		findView("passBack");
		findView("btnReplacement");
		findView("btnFriends");
		findView("btnCircleOfFriends");
		passwordText = (TextView) findViewById(getResource("R.id.password"));

		// The code comes only from the launching intent; when the extra is missing, the text shows
		// empty.
		String redPacketCode = redPacketIntent.getStringExtra("redPacketCode");
		Log.i("TAG", "redPacketCode received");
		passwordText.setText(redPacketCode);
	}

	/**
	 * 打开相机拍照
	 */
	private void takePhoto() {
		// Without mounted external storage, no EXTRA_OUTPUT is set and photoFile keeps its
		// previous value; the camera result then fails the mounted check before cropping.
		Intent getImageByCamera = new Intent("android.media.action.IMAGE_CAPTURE");
		if (isSdCardMounted()) {
			photoFile = new File(Environment.getExternalStorageDirectory(),
					createTimestampName(null));
			getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT,
					Uri.fromFile(photoFile));
		}
		startActivityForResult(getImageByCamera, captureRequestCode);
	}

	/**
	 * Returns the external storage root only when storage is mounted and null otherwise, which
	 * saveShareImage treats as a reason not to save.
	 */
	private String getStoragePath() {
		String path = null;
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			path = Environment.getExternalStorageDirectory().getAbsolutePath();

		}

		return path;
	}

	/**
	 * Captures rl4 through its drawing cache and saves it as a timestamped PNG under DCIM/Camera
	 * in external storage; an IOException is only logged.
	 */
	final void saveShareImage() {
		shareLayout.setDrawingCacheEnabled(true);
		Bitmap bitmap = shareLayout.getDrawingCache();

		String storagePath = getStoragePath();
		if (storagePath == null) {
			return;
		}
		try {
			this.saveBitmap(bitmap, storagePath + "/DCIM/Camera/"
					+ createTimestampName(null) + ".png");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 图库取图片
	 */
	protected void pickImage() {
		Intent getImage = new Intent(Intent.ACTION_PICK,
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		startActivityForResult(getImage, 233);
	}

	/**
	 * 返回
	 */
	public void backToRed() {
		startActivity(new Intent(this, Red.class));
		finish();
	}

	/**
	 * 存储卡是否存在
	 */
	public boolean isSdCardMounted() {
		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Code 322 is SelectBackground's answer: 111 means pick from the gallery and 11 means take
		// a photo, and each starts its own request.
		if (322 == requestCode) {
			if ((111 == resultCode)) { // 从图库取图片
				pickImage();
			} else if ((11 == resultCode)) { // 拍照
				takePhoto();
			}
		} else if (requestCode == 233) { // 从图库取图片的返回结果
			if (Activity.RESULT_OK == resultCode) {

				ContentResolver resolver = getContentResolver();
				Uri originalUri = data.getData(); 
				try {
					// Loads the chosen image at full size into the card background, stretched with
					// FIT_XY, then saves the card so the saved PNG shows the new background.
					Bitmap bitmap = MediaStore.Images.Media.getBitmap(resolver,
							originalUri);
					caishenImage.setImageBitmap(bitmap);
					caishenImage.setScaleType(ScaleType.FIT_XY);
					this.saveShareImage();
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		} else if (requestCode == captureRequestCode) { // 拍照的结果
			if (Activity.RESULT_OK == resultCode) {
				// The photo is cropped only when storage is mounted, because photoFile lives in
				// external storage.
				if (isSdCardMounted()) {

					cropImage(Uri.fromFile(photoFile));
					
				} else {
					Toast.makeText(this,
							"未找到存储卡，无法存储照片！",
							Toast.LENGTH_SHORT).show();
				}
			}
		} else if (requestCode == 990) { // 截取图片的返回结果
			if (data != null) {
				Bitmap photo = (Bitmap) data.getParcelableExtra("data");
				caishenImage.setImageBitmap(photo);
				caishenImage.setScaleType(ScaleType.FIT_XY);

				saveShareImage();
			}
			// The photo at photoFile is deleted whether or not the crop returned data; any
			// exception here, including one from a null photoFile, is only logged.
			try { // 删除系统相机拍照保存的图片
				photoFile.delete();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == getResource("R.id.passBack")) {
			backToRed();
		} else if (view.getId() == getResource("R.id.btnReplacement")) { // 更换背景图片
			// SelectBackground's result code comes back through onActivityResult under 322.
			startActivityForResult(new Intent(this, SelectBackground.class), 322);
		} else if (view.getId() == getResource("R.id.btnFriends")) { // 发送给朋友
			shareToWeChat(
					SendMessageToWX.Req.WXSceneSession,
					"dddd",
					"dddd",
					"https://www.baidu.com/");

		} else if (view.getId() == getResource("R.id.btnCircleOfFriends")) { // 分享到朋友圈
			shareToWeChat(
					SendMessageToWX.Req.WXSceneTimeline,
					"dddd",
					"dddd",
					"https://www.baidu.com/");
		} else if (view.getId() == getResource("R.id.tv3")) {
			Intent intent = new Intent(this, AgreementActivity.class);
			intent.putExtra("title", "用口令卡怎么领红包");
			intent.putExtra("url", "/getRedPacketRule.htm");
			Bundle bundle = new Bundle();
			HashMap<String, String> param = new HashMap<String, String>();
			param.put("type", "4");
			// The same type=4 map goes into a Bundle extra and into the static
			// AgreementActivity.requestData.
			bundle.putSerializable("param", param);
			intent.putExtra("param", bundle);
			AgreementActivity.requestData = param;
			startActivity(intent);
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_password_card);

		wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
		wxApi.registerApp("YOUR_WECHAT_APP_ID");
		redPacketIntent = getIntent();
		initViews();

		new Thread(new Runnable() {

			@Override
			public void run() {
			}
		}).start();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Recycles the cached capture of rl4 so its pixels are released when the screen closes.
		Bitmap imgBitmap = shareLayout.getDrawingCache();
		if(imgBitmap!=null){
			imgBitmap.recycle();
		}

		
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		switch (keyCode) {
		// Back is consumed and replaced by opening Red and finishing, rather than returning to
		// whatever screen was below.
		case KeyEvent.KEYCODE_BACK:
			backToRed();
			handled = true;
			break;

		default:
			handled = super.onKeyDown(keyCode, event);
			break;
		}
		return handled;
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

}
