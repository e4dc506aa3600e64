/*
 * Main screen that loads a banner ad, counts launches and offers buttons to pick a video, open
 * help, share and exit. A video picked through the system content picker is stored in a static
 * Uri, read back through getSelectedVideoUri, and the player activity for the device's API level
 * is started. Each creation increments the launch count in the "apprater" preferences and opens
 * the rating screen from the second launch unless its opt-out flag is set.
 */
package com.cyletor.slowmotionplayer;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class MainActivity extends Activity {

	public static Uri selectedVideoUri = null;
	public static Uri pendingVideoUri = null;
	/**
	 * Final with a literal initializer, so it is a compile-time constant and can serve as a case
	 * label in onActivityResult.
	 */
	final int chooseVideoRequestCode = 1001;

	/**
	 * API 14 and above get PlayVideo2, older releases PlayVideo; the Uri must already be in
	 * selectedVideoUri before this runs.
	 */
	static void launchVideoPlayer(Activity from){
		Intent intent ;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH){
			intent = new Intent(from, PlayVideo2.class);
		}
		else{
			 intent = new Intent(from, PlayVideo.class);
		}
		
		Log.d("Player Logs", "Play Video intent called");
		from.startActivity(intent);
	}

	public void ChooseVideo(View view){
		Intent intent =  new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("video/*");
		startActivityForResult(intent, chooseVideoRequestCode);
		Log.d("Player Logs", "clicked on Choose Video");
	}
	public void Exit(View view){
		// Ends the whole process rather than just this activity.
		System.exit(0);
	}
	public void HelpStart(View view){
		
		// Help opens the tutorial variants that store no preference, picked by the same API 14
		// cut-off as the player.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH){
			startActivity(new Intent(this, AppTutorialWithoutCheck.class));
		}
		else{
			startActivity(new Intent(this, AppTutorialWithoutCheckBelow14.class));
		}
	}
	public void ShareActivity(View view){
		Intent sendIntent = new Intent();
		sendIntent.setAction(Intent.ACTION_SEND);
		sendIntent.setType("text/plain");
		sendIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
		sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		String subject = "Video Slow Motion Player";
		sendIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
		String shareTextFinal = "Download the slow motion app with 1.Zoom and Drag on the fly 2.20 levels of slow motion https://play.google.com/store/apps/details?id=com.example.slowmotionplayer ";
		sendIntent.putExtra(Intent.EXTRA_TEXT, shareTextFinal);
		startActivity(sendIntent);
	}


	public static Uri getSelectedVideoUri() {
		return selectedVideoUri;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, 
			Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);

		switch(requestCode) { 
		case chooseVideoRequestCode:
			// A cancelled pick leaves the previous Uri in place and launches nothing.
			if(resultCode == RESULT_OK){  
				selectedVideoUri = intent.getData();
				launchVideoPlayer(this); 
			}
			break; 

		} 
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();

		mAdView.loadAd(adRequest);
		SharedPreferences  pref1 = getApplicationContext().getSharedPreferences("apprater", MODE_PRIVATE);
		Editor editor1 = pref1.edit();
		// First launch: 0 becomes 1, no prompt; second launch: 1 becomes 2, and the rating screen
		// opens if the opt-out flag is unset.
		long launch_count = pref1.getLong("launch_count", 0);
		launch_count=launch_count+1;
		editor1.putLong("launch_count", launch_count);
		editor1.commit(); 

		boolean dontShowAgain = false;
		boolean showDialogAppRaternew = false;
		dontShowAgain = pref1.getBoolean("dontshowagain_apprater", false);
		if (dontShowAgain == false && launch_count >1)
		{
			showDialogAppRaternew=true;
		}
		// Ask for a rating from the second launch on
		if(showDialogAppRaternew){
			Intent sendIntent = new Intent(this, AppRaterNew.class);
			startActivity(sendIntent);
		}
		
	}
	@Override
	  protected void onResume() {
	    super.onResume();
	  }
}
