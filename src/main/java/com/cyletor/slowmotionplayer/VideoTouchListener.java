/*
 * Works from the position, volume and brightness captured at the press, so each move sets an
 * absolute value rather than adding steps. A press sorts the zone and clears the gesture; moves
 * pick a gesture once and apply it live; the release commits a seek or treats an undecided touch
 * as a tap.
 */
package com.cyletor.slowmotionplayer;

import android.media.AudioManager;
import android.view.MotionEvent;
import android.view.View;

/**
 * Touch on the video. A sideways drag seeks, the whole width spanning the whole video. An up or
 * down drag sets the brightness on the left side and the volume on the right, half the screen's
 * height spanning the whole range. A tap in the centre toggles play and pause; any other tap
 * shows the controls.
 */
public class VideoTouchListener implements View.OnTouchListener {

	// A touch that moves less than this many pixels is a tap.
	static final float DRAG_SLOP = 30;
	private final PlayVideo playVideo;
	private int startPosition;
	private int startVolume;
	private float startBrightness;
	/**
	 * Kept from the last move so the release seeks to the time that was shown.
	 */
	private int seekTarget;

	public VideoTouchListener(PlayVideo playVideo) {
		this.playVideo = playVideo;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		PlayVideo p = playVideo;
		// On a press these are measured from the previous touch and go unused.
		float dx = event.getX() - p.touchStartX;
		float dy = event.getY() - p.touchStartY;
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			p.touchStartX = event.getX();
			p.touchStartY = event.getY();
			p.classifyTouch(p.touchStartX, p.touchStartY);
			p.currentGesture = GestureMode.NotSet;
			p.autoHideTimer.restart();
			startPosition = p.mediaPlayer.getCurrentPosition();
			startVolume = p.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
			startBrightness = p.brightnessLevel;
			break;
		case MotionEvent.ACTION_MOVE:
			if (p.currentGesture == GestureMode.NotSet) {
				// A sideways drag wins over a vertical one; a vertical drag outside the brightness
				// and volume zones picks nothing and still counts as a tap on release.
				if (Math.abs(dx) > DRAG_SLOP && Math.abs(dx) > Math.abs(dy))
					p.currentGesture = GestureMode.Seek;
				else if (Math.abs(dy) > DRAG_SLOP && p.touchZone == TouchZone.TouchForBrightness)
					p.currentGesture = GestureMode.Brightness;
				else if (Math.abs(dy) > DRAG_SLOP && p.touchZone == TouchZone.TouchForVolume)
					p.currentGesture = GestureMode.Volume;
			}
			if (p.currentGesture == GestureMode.Seek) {
				// With a 1920 px width and 125000 ms, a 192 px drag from 0 gives 0.1 × 125000 =
				// 12500 ms.
				seekTarget = (int) Math.max(0, Math.min(p.durationMs,
						startPosition + dx / p.screenWidth * p.durationMs));
				p.seekTimeText.setText(PositionUpdateRunnable.minutesAndSeconds(seekTarget));
				p.seekTimeText.setVisibility(View.VISIBLE);
			} else if (p.currentGesture == GestureMode.Brightness) {
				// Ten steps of 10, as onCreate reckons brightnessLevel: 10 to 100.
				int step = Math.round(startBrightness / 10 - dy * 20 / p.screenHeight);
				// A drag up a quarter of the height adds 5 steps: from 50, dy of -270 on 1080 px
				// gives round(5 + 5) = 10, so 100%.
				step = Math.max(1, Math.min(10, step));
				p.brightnessLevel = step * 10;
				p.windowParams.screenBrightness = p.brightnessLevel / 100f;
				p.getWindow().setAttributes(p.windowParams);
				p.brightnessSlider.setProgress(step - 1);
				showLevel(R.drawable.brightness, step * 10 + "%");
			} else if (p.currentGesture == GestureMode.Volume) {
				int max = p.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
				// With a maximum of 15, a 108 px drag down on 1080 px removes 108 × 2 × 15 / 1080
				// = 3 steps: 7 becomes 4.
				int volume = Math.round(startVolume - dy * 2 * max / p.screenHeight);
				volume = Math.max(0, Math.min(max, volume));
				p.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
				p.volumeLevel = volume * 30;
				p.volumeSlider.setProgress(volume);
				showLevel(volume > 0 ? R.drawable.ic_action_volume_on
						: R.drawable.ic_action_volume_muted, String.valueOf(volume));
			}
			break;
		case MotionEvent.ACTION_UP:
			if (p.currentGesture == GestureMode.Seek) {
				p.mediaPlayer.seekTo(seekTarget);
				p.seekTimeText.setVisibility(View.GONE);
			} else if (p.currentGesture == GestureMode.NotSet) {
				if (p.touchZone == TouchZone.TouchForPause)
					p.togglePlayback();
				else
					p.restartHideTimer();
			}
			p.brightnessImage.setVisibility(View.GONE);
			p.volumeBrightnessText.setVisibility(View.GONE);
			p.currentGesture = GestureMode.NotSet;
			break;
		}
		// Returning true on the press is what makes the view receive the moves and the release.
		return true;
	}

	private void showLevel(int imageResource, String value) {
		playVideo.brightnessImage.setImageResource(imageResource);
		playVideo.brightnessImage.setVisibility(View.VISIBLE);
		playVideo.volumeBrightnessText.setText(value);
		playVideo.volumeBrightnessText.setVisibility(View.VISIBLE);
	}
}
