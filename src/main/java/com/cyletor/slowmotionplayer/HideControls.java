package com.cyletor.slowmotionplayer;

import android.os.AsyncTask;

/** Waits in the background until the auto-hide timer runs out, then hides the controls. */
public class HideControls extends AsyncTask<String, Void, Void> {

	private final PlayVideo playVideo;

	public HideControls(PlayVideo playVideo) {
		this.playVideo = playVideo;
	}

	@Override
	protected Void doInBackground(String... params) {
		long wait;
		// Every touch restarts the timer, so the wait is measured again each round.
		while ((wait = playVideo.autoHideTimer.remaining()) > 0) {
			try {
				Thread.sleep(Math.min(wait, 100));
			} catch (InterruptedException e) {
				return null;
			}
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		playVideo.setControlsVisible(true);
	}
}
