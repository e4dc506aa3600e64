/*
 * Walks the user through three help images with Next and Previous buttons wired from the layout,
 * tracking the page in a static step counter that onCreate resets to 1. Next on the third page, or
 * dontShowAgain at any point, stores the "dontShowAgainVideoHelp14" flag in the "slowmotion"
 * preferences and closes, while dismiss closes without storing it. Both onCreate and onResume put
 * the window into immersive sticky full-screen mode.
 */
package com.cyletor.slowmotionplayer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

public class AppTutorial extends Activity {

	/**
	 * Static, so the value is shared by every instance of this activity.
	 */
	private static int currentStep = 0;
	ImageView tutorialImage;
	TextView stepLabel;
	Button  nextButton;
	@SuppressLint("InlinedApi")
	public void Next(View view){
		// On page 3, where the button reads "Done", Next ends the tutorial instead of advancing.
		if(currentStep==3){

			SharedPreferences pref1 = getApplicationContext().getSharedPreferences("slowmotion", MODE_PRIVATE);
			Editor editor1 = pref1.edit();
			editor1.putBoolean("dontShowAgainVideoHelp14", true);
			// commit writes synchronously, so the flag is stored before finish closes the screen.
			editor1.commit(); 
			finish();
		}
		else{
			// Pages change only after the increment: 1 becomes 2 and shows help2, 2 becomes 3 and
			// shows help3 with "Done".
			currentStep++;
			if(currentStep==2){
				tutorialImage.setImageResource(R.drawable.help2);
				nextButton.setText("Next");
				stepLabel.setText("HELP 2/3");
			}
			if(currentStep==3){
				tutorialImage.setImageResource(R.drawable.help3);
				nextButton.setText("Done");
				stepLabel.setText("HELP 3/3");
			}
		}
	}
	public void Previous(View view){
		// Page 1 is the lower bound, so the counter never drops below it.
		if(currentStep==1){
			Toast.makeText(this, "You are on help 1", Toast.LENGTH_SHORT).show();
		}
		else{
			currentStep--;
			if(currentStep==1){
				tutorialImage.setImageResource(R.drawable.help1);
				nextButton.setText("Next");
				stepLabel.setText("HELP 1/3");
			}
			if(currentStep==2){
				tutorialImage.setImageResource(R.drawable.help2);
				nextButton.setText("Next");
				stepLabel.setText("HELP 2/3");
			}
		}
	}
	public void dismiss(View view){
		finish();
	}
	public void dontShowAgain(View view){
		SharedPreferences pref1 = getApplicationContext().getSharedPreferences("slowmotion", MODE_PRIVATE);
		Editor editor1 = pref1.edit();
		editor1.putBoolean("dontShowAgainVideoHelp14", true);
		editor1.commit(); 
		finish();
	}
	@SuppressLint("InlinedApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.autohelpfile);
		
		View decorView = getWindow().getDecorView();

		// Hide the status and navigation bars (immersive sticky).
		int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
				| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
				| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
				| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
				| View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
				| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

		decorView.setSystemUiVisibility(uiOptions);
		currentStep=1;
		tutorialImage = (ImageView) findViewById(R.id.tutorialhelps);
		stepLabel = (TextView) findViewById(R.id.StepNumber);
		nextButton = (Button) findViewById(R.id.imageButton1);
	}
	 @SuppressLint("InlinedApi")
	@Override
	  protected void onResume() {
	    super.onResume();
	    // Reapplied on every resume so full-screen mode is restored whenever the activity returns
	    // to the foreground, not only at creation.
	    View decorView = getWindow().getDecorView();

		// Hide the status and navigation bars (immersive sticky).
		int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
				| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
				| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
				| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
				| View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
				| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

		decorView.setSystemUiVisibility(uiOptions);
	  }
}
