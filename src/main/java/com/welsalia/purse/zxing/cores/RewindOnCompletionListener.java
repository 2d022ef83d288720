/*
 * Completion listener that seeks the finished MediaPlayer back to 0 so its next start() plays from
 * the beginning.
 */
package com.welsalia.purse.zxing.cores;

import android.media.MediaPlayer;

class RewindOnCompletionListener implements MediaPlayer.OnCompletionListener {

	@Override
	public void onCompletion(MediaPlayer mediaPlayer) {
		mediaPlayer.seekTo(0);
	}

}
