/*
 * Answers the rating prompt three ways: open the store and stop asking, stop asking, or close and
 * be asked again on the next launch.
 */
package com.cyletor.slowmotionplayer;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences.Editor;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

/**
 * Rating screen that MainActivity opens from the second launch on. Rating now or declining sets
 * "dontshowagain_apprater" in the "apprater" preferences, so it is not asked again.
 */
public class AppRaterNew extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.apprater);
	}

	// Opens the app's store page.
	public void rateNow(View view) {
		startActivity(new Intent(Intent.ACTION_VIEW,
				Uri.parse("market://details?id=" + getPackageName())));
		// Reuses never, so rating also sets the flag and closes this screen.
		never(view);
	}

	public void later(View view) {
		finish();
	}

	public void never(View view) {
		Editor editor1 = getApplicationContext().getSharedPreferences("apprater", MODE_PRIVATE).edit();
		editor1.putBoolean("dontshowagain_apprater", true);
		// commit writes before it returns, so the flag is stored by the time finish runs.
		editor1.commit();
		finish();
	}
}
