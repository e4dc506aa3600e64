package com.cyletor.slowmotionplayer;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

/**
 * Receives a video that another app opens with this player (a VIEW intent for video/*). The
 * player prefers videoUri to the video chosen on the main screen.
 */
public class RecieveVideoIntent extends Activity {

	public static Uri videoUri = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		videoUri = getIntent().getData();
		// The same API 14 split as MainActivity.
		if (Build.VERSION.SDK_INT >= 14) {
			startActivity(new Intent(this, PlayVideo2.class));
		} else {
			startActivity(new Intent(this, PlayVideo.class));
		}
		finish();
	}
}
