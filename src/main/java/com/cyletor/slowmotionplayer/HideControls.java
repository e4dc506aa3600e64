/*
 * Sleeps on a background thread until AutoHideTimer has no time left, then hides the controls on
 * the main thread.
 */
package com.cyletor.slowmotionplayer;

import android.os.AsyncTask;
import android.os.SystemClock;

/** Waits in the background until the auto-hide timer runs out, then hides the controls. */
public class HideControls extends AsyncTask<String, Void, Void> {

	private final PlayVideo playVideo;

	public HideControls(PlayVideo playVideo) {
		this.playVideo = playVideo;
	}

	@Override
	protected Void doInBackground(String... params) {
		long wait;
		// Every touch restarts the timer, so the wait is measured again after each sleep.
		while ((wait = playVideo.autoHideTimer.remaining()) > 0)
			SystemClock.sleep(wait);
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		// onPostExecute runs on the main thread, where views may be changed.
		playVideo.setControlsHidden(true);
	}
}
