/*
 * Each run reads the player's position once and writes it to both the text and the seek bar.
 */
package com.cyletor.slowmotionplayer;

import java.util.concurrent.TimeUnit;

/** Every 100 ms moves the position text and the seek bar to the player's position. */
public class PositionUpdateRunnable implements Runnable {

	private final PlayVideo playVideo;

	public PositionUpdateRunnable(PlayVideo playVideo) {
		this.playVideo = playVideo;
	}

	@Override
	public void run() {
		int position = playVideo.mediaPlayer.getCurrentPosition();
		playVideo.positionText.setText(minutesAndSeconds(position));
		// The seek bar's range is the duration in ms, so the position goes in unchanged.
		playVideo.seekBar.setProgress(position);
		// Reposting makes it repeat until its callbacks are removed from the handler.
		playVideo.handler.postDelayed(this, 100);
	}

	// Minutes and the remaining seconds, unpadded, as surfaceCreated writes them.
	static String minutesAndSeconds(long ms) {
		// For example, 125000 ms gives 2:5.
		return String.format("%d:%d", TimeUnit.MILLISECONDS.toMinutes(ms),
				TimeUnit.MILLISECONDS.toSeconds(ms) % 60);
	}
}
