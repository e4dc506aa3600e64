/*
 * Counts 3 s on the uptime clock from the last restart.
 */
package com.cyletor.slowmotionplayer;

import android.os.SystemClock;

/** Time since the controls were last shown or touched; they hide once it runs out. */
public class AutoHideTimer {

	static final long HIDE_AFTER_MS = 3000;
	/**
	 * volatile because HideControls polls it on a background thread while touches restart it.
	 */
	private volatile long lastRestart = SystemClock.uptimeMillis();

	void restart() {
		lastRestart = SystemClock.uptimeMillis();
	}

	long remaining() {
		return lastRestart + HIDE_AFTER_MS - SystemClock.uptimeMillis();
	}
}
