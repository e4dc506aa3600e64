/*
 * Two-page variant of the help walkthrough with the same Next, Previous, dismiss and dontShowAgain
 * handlers, keyed on "dontShowAgainVideoHelp1". Finishing from page 2, or pressing dontShowAgain,
 * stores that flag in the "slowmotion" preferences and closes the activity, while dismiss closes
 * without storing it.
 */
package com.cyletor.slowmotionplayer;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

public class AppTutorialBelow14 extends Activity {

	private static int currentStep=0;
	ImageView tutorialImage;
	TextView stepLabel;
	Button  nextButton;
	public void Next(View view){
		// On page 2 the button reads "Finish"; pressing it shows a toast, stores the flag and
		// closes.
		if(currentStep==2){
			Toast.makeText(this, "Good to go Now", Toast.LENGTH_SHORT).show();

			SharedPreferences pref1 = getApplicationContext().getSharedPreferences("slowmotion", MODE_PRIVATE);
			Editor editor1 = pref1.edit();
			editor1.putBoolean("dontShowAgainVideoHelp1", true);
			editor1.commit(); 
			finish();
		}
		else{
			currentStep++;
		}
		// Runs after either branch, so moving from page 1 to 2 shows help2 and relabels the button
		// "Finish".
		if(currentStep==2){
			tutorialImage.setImageResource(R.drawable.help2);
			nextButton.setText("Finish");
			stepLabel.setText("HELP 2/2");
		}
	}
	public void Previous(View view){
		if(currentStep==1){
			Toast.makeText(this, "You are on help 1", Toast.LENGTH_SHORT).show();
		}
		else{
			currentStep--;
			if(currentStep==1){
				tutorialImage.setImageResource(R.drawable.help1);
				nextButton.setText("Next");
				stepLabel.setText("HELP 1/2");
			}
		}
	}
	public void dismiss(View view){
		finish();
	}
	public void dontShowAgain(View view){
		SharedPreferences pref1 = getApplicationContext().getSharedPreferences("slowmotion", MODE_PRIVATE);
		Editor editor1 = pref1.edit();
		editor1.putBoolean("dontShowAgainVideoHelp1", true);
		editor1.commit(); 
		finish();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.autohelpfile);
		currentStep=1;
		tutorialImage = (ImageView) findViewById(R.id.tutorialhelps);
		stepLabel = (TextView) findViewById(R.id.StepNumber);
		// The label is set in code to "HELP 1/2" so the first page shows the two-page count.
		stepLabel.setText("HELP 1/2");
		nextButton = (Button) findViewById(R.id.imageButton1);
	}
	@Override
	  protected void onResume() {
	    super.onResume();
	  }
}
