/*
 * Clearing slowMotionActive ends the chain at the next run.
 */
package com.cyletor.slowmotionplayer;

/** While slow motion is on, steps the video and runs again after slowMoDelay ms. */
public class SlowMotionRunnable implements Runnable {

	private final PlayVideo playVideo;

	public SlowMotionRunnable(PlayVideo playVideo) {
		this.playVideo = playVideo;
	}

	@Override
	public void run() {
		if (playVideo.slowMotionActive) {
			playVideo.stepFrame();
			// slowMoDelay is read each time, so a new speed applies from the next step.
			playVideo.handler.postDelayed(this, playVideo.slowMoDelay);
		}
	}
}
