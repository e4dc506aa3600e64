/*
 * Stores the incoming URI, starts the player through MainActivity and finishes at once, having no
 * screen of its own.
 */
package com.cyletor.slowmotionplayer;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;

/**
 * Receives a video that another app opens with this player (a VIEW intent for video/*). The
 * player prefers videoUri to the video chosen on the main screen.
 */
public class RecieveVideoIntent extends Activity {

	/**
	 * Static, so it outlives this activity for the player to read.
	 */
	public static Uri videoUri = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		videoUri = getIntent().getData();
		MainActivity.launchVideoPlayer(this);
		finish();
	}
}
