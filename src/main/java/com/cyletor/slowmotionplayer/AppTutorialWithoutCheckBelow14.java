/*
 * Two-page help walkthrough opened from the main screen's help button on devices below API 14. It
 * stores no preference: Next on page 2, labelled "Finish", shows a toast and closes, and Previous
 * on page 1 only shows a toast.
 */
package com.cyletor.slowmotionplayer;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

public class AppTutorialWithoutCheckBelow14 extends Activity {

	private static int currentStep=0;
	ImageView tutorialImage;
	TextView stepLabel;
	Button  nextButton;
	public void Next(View view){
		if(currentStep==2){
			Toast.makeText(this, "Good to go Now", Toast.LENGTH_SHORT).show();
			finish();
		}
		else{
			currentStep++;
		}
		// Reached after the increment, so going from page 1 to 2 swaps in help2 and the "Finish"
		// label.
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
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.homescreenhelpfile);
		currentStep=1;
		tutorialImage = (ImageView) findViewById(R.id.tutorialhelps);
		stepLabel = (TextView) findViewById(R.id.StepNumber);
		// Set here so the first page shows the two-page count from the start.
		stepLabel.setText("HELP 1/2");
		nextButton = (Button) findViewById(R.id.imageButton1);
	}
}
