/*
 * Three-page help walkthrough opened from the main screen's help button, using the
 * homescreenhelpfile layout. It pages with the same kind of static step counter as the other
 * tutorials but stores no preference: Next on page 3 shows a toast and closes.
 */
package com.cyletor.slowmotionplayer;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

public class AppTutorialWithoutCheck extends Activity {

	private static int currentStep=0;
	ImageView tutorialImage;
	TextView stepLabel;
	Button  nextButton;
	public void Next(View view){
		if(currentStep==3){
			Toast.makeText(this, "Good to go Now", Toast.LENGTH_SHORT).show();
			finish();
		}
		else{
			currentStep++;
		}
		// These page checks sit outside the else, so they run on every press: 1 to 2 shows help2,
		// 2 to 3 shows help3 with "Done".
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
	public void Previous(View view){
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
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.homescreenhelpfile);
		// Reset on each creation because the static counter keeps its value from an earlier run of
		// this screen.
		currentStep=1;
		tutorialImage = (ImageView) findViewById(R.id.tutorialhelps);
		stepLabel = (TextView) findViewById(R.id.StepNumber);
		nextButton = (Button) findViewById(R.id.imageButton1);
	}
}
