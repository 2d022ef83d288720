/*
 * Shows a progress dialog while a package is fetched, checked and installed. Showing it starts the
 * download on a new thread and a timer that asks the handler to refresh progress every half
 * second. The downloader's callback and the handler then carry the flow through verification to
 * install or cleanup. On first show, super.show triggers onCreate, which builds the views and the
 * timer before show schedules that timer. The package-private fields are read and written by the
 * helper classes in this package.
 */
package com.welsalia.purse.service;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.welsalia.purse.activity.PurseApplication;
import com.welsalia.purse.tools.Resource;
import com.welsalia.purse.util.AppUtils;
import com.welsalia.purse.util.FileUtils;
import com.welsalia.purse.util.StringUtil;

import java.util.Timer;
import java.util.TimerTask;

public class DownloadFileDialog extends Dialog {
	
	private final int progressMsg = 1000;
	private final int startMsg = 2000;
	private final int errorMsg = 3000;
	private final int cancelMsg = 5000;
	private final int completeMsg = 4000;
	
	private final String logTag = "DownloadFileDialog";
	
	String url;
	String expectedMd5;
	
	Context context;
	
	private Button sureButton;
	ProgressBar progressBar;
	TextView progressText;
	
	String savePath;
	String apkName = "dinpaypurse.apk";
	FileDownloader downloader;
	
	Timer timer;
	TimerTask timerTask;
	
	/**
	 * Bound to the constructing thread's looper, so messages posted from the timer and worker
	 * threads are handled there.
	 */
	Handler handler = new DownloadDialogHandler(this);
	RequestCallback callback = new DownloadDialogCallback(this);

	public DownloadFileDialog(Context context, String url, String md5) {
		super(context, Resource.getResId(PurseApplication.getInstance()
				.getAppContext(), "R.style.comm_load_dialog"));
		this.context = context;
		this.url = url;
		this.expectedMd5 = md5;
	}
	
	private void initViews() {
		// The handler and tasks join this to apkName by plain concatenation, while the downloader
		// uses File(parent, child), so the two paths match only when this value ends with a
		// separator.
		savePath = FileUtils.getAppFilesDir();
		
		final int screenWidth = AppUtils.getScreenWidth(context);
		LinearLayout shwieldLayout = (LinearLayout) findViewById(Resource
				.getResId(PurseApplication.getInstance().getAppContext(),
						"R.id.lyShow_Frame"));
		progressBar = (ProgressBar) findViewById(Resource
				.getResId(PurseApplication.getInstance().getAppContext(),
						"R.id.progressBarDown"));
		progressText = (TextView) findViewById(Resource
				.getResId(PurseApplication.getInstance().getAppContext(),
						"R.id.tvDown_Progress"));
		sureButton = (Button) findViewById(Resource.getResId(
				PurseApplication.getInstance().getAppContext(),
				"R.id.btShow_sure"));

		// Sets the frame to the screen width minus 30 pixels; for example, 1080 gives 1050.
		shwieldLayout.getLayoutParams().width = screenWidth - 30;
		sureButton.setOnClickListener(new DownloadDialogCancelListener(this));
		
		// Stops any earlier timer before replacing it, so a repeated onCreate does not leave one
		// running.
		if(timer != null && timerTask != null) {
			timer.cancel();
			timerTask.cancel();
			timer = null;
			timerTask = null;
		}
		// Builds a fresh task here because a TimerTask can be scheduled only once; scheduling
		// happens in show.
		timer = new Timer();
		timerTask = new DownloadDialogProgressTimerTask(this);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.layout.comm_down_dialog"));
		initViews();
	}
	 
	@Override
	public void show() {
		super.show();
		// With an empty URL the dialog still shows, but nothing is downloaded and no progress
		// ticks are sent.
		if (!StringUtil.isEmpty(url)) {
			new Thread(new DownloadDialogStartTask(this)).start();
			// Sends the first tick after 500 ms, then one every 500 ms until a terminal message
			// cancels the timer.
			timer.schedule(timerTask, 500,500);
		}
	}

}
