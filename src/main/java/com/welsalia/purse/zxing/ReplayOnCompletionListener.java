/*
 * Media completion listener that seeks the finished player back to 0, so a later start() plays the
 * sound from its beginning.
 */
package com.welsalia.purse.zxing;

import android.media.MediaPlayer;

class ReplayOnCompletionListener implements MediaPlayer.OnCompletionListener {

    final CaptureActivity activity;

    ReplayOnCompletionListener(CaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        mediaPlayer.seekTo(0);
    }
}
