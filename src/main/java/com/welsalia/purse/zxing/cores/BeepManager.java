/*
 * Plays a short sound, and vibrates when the vibrate flag is true, after a scan. The constructor
 * stores the scan mode and calls updatePreferences, which builds a MediaPlayer only when the
 * ringer is in normal mode. playBeepAndVibrate then starts that player if it exists. The scan mode
 * decides which raw sound the player loads.
 */
package com.welsalia.purse.zxing.cores;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.preference.PreferenceManager;

import com.welsalia.purse.activity.PurseApplication;
import com.welsalia.purse.tools.Resource;

import java.io.IOException;

/**
 * 用于控制 声音和震动
 * 
 */
public final class BeepManager {

	/**
	 * Static, so all BeepManager instances share the mode of the last one constructed; the static
	 * createMediaPlayer reads it from here.
	 */
	private static int scanMode = 0;
	private final Activity activity;
	private MediaPlayer mediaPlayer;
	private boolean playBeep;
	private boolean vibrate = false;
	int counter = 0;

	
	public BeepManager(Activity activity, int scanMode) {
		this.activity = activity;
		this.mediaPlayer = null;
		// This writes the static field even through this, so a new BeepManager changes the sound
		// of any player created afterwards by any instance.
		this.scanMode = scanMode;
		updatePreferences();
	}

	private static MediaPlayer createMediaPlayer(Context mediaPlayerActivity) {
		MediaPlayer mediaPlayer = new MediaPlayer();
		mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		mediaPlayer.setOnCompletionListener(new RewindOnCompletionListener());

		int file = 0;
		// Modes 256, 257 and 258 each select one raw sound; any other mode leaves file as 0, and
		// that id is what openRawResourceFd receives.
		if (scanMode == 256) {
			file = Resource.getResId(
					PurseApplication.getInstance().getAppContext(),
					"R.raw.weixin_beep");
		} else if (scanMode == 257) {
			file = Resource.getResId(
					PurseApplication.getInstance().getAppContext(),
					"R.raw.success");
		} else if (scanMode == 258) {
			file = Resource.getResId(
					PurseApplication.getInstance().getAppContext(),
					"R.raw.failure");

		}

		AssetFileDescriptor fileDescriptor = mediaPlayerActivity
				.getResources().openRawResourceFd(file);

		try {
			mediaPlayer.setDataSource(fileDescriptor.getFileDescriptor(),
					fileDescriptor.getStartOffset(),
					fileDescriptor.getLength());
			fileDescriptor.close();
			mediaPlayer.setVolume(0.5f, 0.5f);
			mediaPlayer.prepare();
		} catch (IOException e) {
			// On IOException from setDataSource or prepare, null is returned and
			// playBeepAndVibrate then skips the sound.
			mediaPlayer = null;
		}
		return mediaPlayer;
	}

	/**
	 * prefs is not read; only the ringer mode decides, so silent and vibrate ringer modes both
	 * give false.
	 */
	private static boolean shouldBeep(SharedPreferences prefs, Context activity) {
		boolean shouldPlayBeep = false;
		AudioManager audioService = (AudioManager) activity
				.getSystemService(Context.AUDIO_SERVICE);
		if (audioService.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
			shouldPlayBeep = true;
		}
		return shouldPlayBeep;
	}

	public void updatePreferences() {
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(activity);
		playBeep = shouldBeep(prefs, activity);
		// The player is built at most once; later calls keep it, while playBeep is recomputed on
		// each call.
		if (playBeep && mediaPlayer == null) {
			// 代表 "this volume which corresponds to the physical HARDWARE buttons"
			activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
			mediaPlayer = createMediaPlayer(activity);
		}

	}

	public void playBeepAndVibrate() {
		// Each start() plays from the beginning because the completion listener seeks back to 0.
		if (playBeep && mediaPlayer != null) {
			mediaPlayer.start();
		}
		if (vibrate) {
			Vibrator vibrator = (Vibrator) activity
					.getSystemService(Context.VIBRATOR_SERVICE);
			// Vibrates for 100 ms.
			vibrator.vibrate(100);
		}
		
		
	}

}
