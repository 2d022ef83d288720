/*
 * Drives the download dialog through message codes, handled on the looper of the thread that
 * created the handler. Code 1000 is a progress tick from the timer, 2000 and 3000 are success and
 * failure from the callback, 5000 follows a cancel, and 4000 carries the computed checksum.
 * Success starts a background checksum task that replies with 4000, so verification and install
 * come only after the download ends. Each terminal code dismisses the dialog and stops and clears
 * the progress timer. It then either launches the installer or removes files on a worker thread.
 */
package com.welsalia.purse.service;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.welsalia.purse.activity.PurseApplication;
import com.welsalia.purse.tools.CommonHelper;
import com.welsalia.purse.util.AppUtils;

import java.text.DecimalFormat;

class DownloadDialogHandler extends Handler {
	final DownloadFileDialog dialog;

	DownloadDialogHandler(DownloadFileDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void handleMessage(Message msg) {
	    // 1000: progress tick
	    if (msg.what == 1000) {
	        long totalSize = dialog.downloader.getTotalSize();
	        long downLoadSize = dialog.downloader.getDownloadedSize();
	        if (downLoadSize > 0) {
	            // Gives the percentage as a float; for example, 2,500,000 of 5,000,000 bytes gives
	            // 50.0, shown as 50.00% with the bar set to 50.
	            float size = ((float) downLoadSize * 100) / totalSize;
	            CommonHelper.logWarn("下载的大小========="+downLoadSize);
                CommonHelper.logDebug("总大小========="+totalSize);
                CommonHelper.logVerbose("size========="+size);
                
	            // Clamps the value, which can pass 100 if the downloaded count exceeds the
	            // reported length, or become infinite when that length is zero.
	            if(size > 100) {
	            	size = 100;
	            }
	            
	            DecimalFormat df = new DecimalFormat("0.00");
	            String fileMessage = df.format(size);
	            
	            dialog.progressText.setText("已下载" + fileMessage + "%");
	            dialog.progressBar.setProgress(((int) size));
	        }
	
	    // 2000: download finished, verify the file
	    } else if(msg.what == 2000) {
	    	// Reads and hashes the file on a new thread so this looper stays free; the result
	    	// comes back here as message 4000.
	    	new Thread(new DownloadDialogMd5Task(this)).start();
			
	    // 3000: download failed
	    } else if (msg.what == 3000) {
	        dialog.dismiss();
	        CommonHelper.showToast(CommonHelper.getAppString("R.string.file_download_error"), PurseApplication.getInstance().getAppContext());
	     
	        // Stops further progress ticks; nulling both fields makes any later terminal message
	        // skip this block.
	        if(dialog.timer != null && dialog.timerTask != null) {
				dialog.timer.cancel();
				dialog.timerTask.cancel();
				dialog.timer = null;
				dialog.timerTask = null;
			}
	        
	        new Thread(new DownloadDialogDeleteTask(this)).start();
	        
	    // 5000: download cancelled
	    } else if (msg.what == 5000) {
	        dialog.dismiss();
	        CommonHelper.showToast(CommonHelper.getAppString("R.string.file_download_cancle"), PurseApplication.getInstance().getAppContext());
	        
	        if(dialog.timer != null && dialog.timerTask != null) {
				dialog.timer.cancel();
				dialog.timerTask.cancel();
				dialog.timer = null;
				dialog.timerTask = null;
			}
	        
	        new Thread(new DownloadDialogCancelDeleteTask(this)).start();
	    
	    // 4000: checksum computed, install or discard
	    } else if(msg.what == 4000) {
	    	dialog.dismiss();
	    	// Checksum string that the hashing task placed in obj.
	    	String md5Value = (String)msg.obj;
	    	AppUtils.logWarn("DownloadFileDialog", dialog.savePath + dialog.apkName);
	    	Intent intent = new Intent(Intent.ACTION_VIEW);
	        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	        // Points the installer intent at the package through a file URI; the new-task flag
	        // lets it start from a non-activity context.
	        intent.setDataAndType(Uri.parse("file://" + dialog.savePath + dialog.apkName),
	                "application/vnd.android.package-archive");
	        
	        dialog.progressText.setText("下载完成");
	        dialog.progressBar.setProgress(100);
	        
	        if(dialog.timer != null && dialog.timerTask != null) {
				dialog.timer.cancel();
				dialog.timerTask.cancel();
				dialog.timer = null;
				dialog.timerTask = null;
			}
	        
	        // Installs only when the computed hash equals the expected value given to the dialog;
	        // otherwise it warns and deletes the save directory.
	        if(md5Value != null && md5Value.equals(dialog.expectedMd5)) {
	        	dialog.context.startActivity(intent);
	        } else {
	        	 CommonHelper.showToast(CommonHelper.getAppString("R.string.file_check_error"), PurseApplication.getInstance().getAppContext());
	        	 new Thread(new DownloadDialogErrorDeleteTask(this)).start();
	        }
	    }
	  }
}
