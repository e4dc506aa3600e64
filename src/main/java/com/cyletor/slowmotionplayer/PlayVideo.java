/*
 * An Android activity that plays one video through MediaPlayer on a video view's surface, with
 * normal play, slow motion, frame stepping, mute, brightness and volume sliders and auto-hiding
 * controls. onCreate binds the views, picks the video Uri, reads stream volume and screen
 * brightness into slider state, and registers itself as the surface callback. surfaceCreated then
 * builds and prepares the player, fixes the orientation from the video's shape, fills the seek bar
 * and time labels and posts the position updater. Slow motion and position updates are runnables
 * posted on a Handler that is only assigned in onResume, and the flags slowMotionActive and
 * slowMotionPending are flipped together by togglePlayback, pause, play and the speed buttons.
 * surfaceDestroyed stops both runnables and releases the player, while onPause stores the position
 * that the next surfaceCreated seeks back to.
 */
package com.cyletor.slowmotionplayer;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.IOException;
import java.util.Timer;
import java.util.concurrent.TimeUnit;

public class PlayVideo extends Activity implements MediaPlayer.OnSeekCompleteListener , SurfaceHolder.Callback {

	public static int stepCount = 0;
	public static int seekCount=0;
	public static int resumeCount = 0;

	MediaPlayer mediaPlayer;
	private MyVideoView videoView;
	private SurfaceHolder surfaceHolder;
	private ImageButton playButton;
	private ImageButton slowMotionButton;
	private ImageButton forwardButton;
	SeekBar seekBar;
	public TextView durationText;
	public TextView positionText;
	public TextView seekTimeText;
	ImageView playPauseIcon;
	double currentPositionMs=0;
	double durationMs=0;
	TextView speedText;
	private ImageButton slowMoIncreaseButton;
	private ImageButton slowMoReduceButton;
	/**
	 * Delay in milliseconds between slow-motion steps, turned into the 1/N label by speedMapper.
	 * The speed buttons move it in steps of 50 between 100 and 1000, and entering slow motion
	 * through SlowMoReduce resets it to 100.
	 */
	int slowMoDelay=200;
	private ImageButton muteButton;
	
	private boolean pausedManually = false;
	
	String logTag = "acme logs";
	Uri videoUri;
	Context context;
	AudioManager audioManager;
	/**
	 * Held as thirty times the stream volume. Mute stores 25, which is below 30, so every
	 * volumeLevel >= 30 check reads it as muted.
	 */
	int volumeLevel = 1;
	Timer timer ;
	AutoHideTimer autoHideTimer  = new AutoHideTimer();
	android.view.WindowManager.LayoutParams windowParams;
	boolean slowMotionActive = false;
	boolean slowMotionPending = false;
	boolean muted;
	/**
	 * The scaled volume from before muting. Unmuting raises the stream by savedVolume / 30 steps.
	 */
	int savedVolume;
	float brightnessLevel;
	TextView volumeBrightnessText;
	ImageView brightnessImage;
	Animation shakeAnimation;
	/**
	 * Written in onPause and sought to in surfaceCreated. It starts at 0, so the first surface
	 * plays from the beginning.
	 */
	int savedPosition;
	int speedDivisor=0;
	boolean landscape = false;
	/**
	 * Null until onResume, yet surfaceCreated and every slow-motion method post to it or remove
	 * from it.
	 */
	Handler handler;
	SeekBar brightnessSlider;
	SeekBar volumeSlider;
	float screenWidth;
	float screenHeight;
	DisplayMetrics displayMetrics;
	float touchStartX;
	float touchStartY;
	boolean seekTracking = false;
	boolean helpShown=false;
	boolean seekPending=false;
	boolean controlsShown=false;
	boolean framestepping = false;
	boolean seekRequested = false;
	GestureMode currentGesture = GestureMode.NotSet;
	TouchZone touchZone=TouchZone.NotSet;
	PendingAction pendingAction = PendingAction.NotSet;
	FrameRateCalculator speedMapper = new FrameRateCalculator();
	/**
	 * Both runnables get this activity and run on handler; slowMoRunnable is removed wherever slow
	 * motion ends.
	 */
	private Runnable slowMoRunnable = new SlowMotionRunnable(this);
	private Runnable positionUpdater = new PositionUpdateRunnable(this);
	// The first-run help and the preference that hides it; PlayVideo2 sets its own.
	String videoHelpFlag = "dontShowAgainVideoHelp1";
	Class<?> videoHelpScreen = AppTutorialBelow14.class;
	
		
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			// The no-title feature has to be requested before setContentView adds content, or
			// Android throws.
			requestWindowFeature(Window.FEATURE_NO_TITLE);	
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
				
			
			setContentView(R.layout.custom_videoplayer);
			context = PlayVideo.this;
			videoView = (MyVideoView) findViewById(R.id.videoView);
			surfaceHolder = videoView.getHolder();
			// With this callback the player is only created in surfaceCreated, so mediaPlayer is
			// null until the surface exists.
			surfaceHolder.addCallback(this);
			positionText = (TextView) findViewById(R.id.textView1);
			durationText = (TextView) findViewById(R.id.textView2);
			seekTimeText = (TextView) findViewById(R.id.seekTime);
			seekBar = (SeekBar) findViewById(R.id.seekBar1);
			playButton = (ImageButton) findViewById(R.id.play);
			slowMotionButton =(ImageButton) findViewById(R.id.slowmotion);
			forwardButton =  (ImageButton) findViewById(R.id.forward);
			playPauseIcon = (ImageView) findViewById(R.id.play_pause);
			speedText =(TextView) findViewById(R.id.slowmotion_text);
			muteButton=(ImageButton)findViewById(R.id.Mute);
			slowMoReduceButton = (ImageButton)findViewById(R.id.slowmoreduce);
			slowMoIncreaseButton = (ImageButton)findViewById(R.id.SlowMotionIncrease);
			
			// A non-null Uri held statically by RecieveVideoIntent wins; otherwise the one from
			// MainActivity.getSelectedVideoUri is played.
			if (RecieveVideoIntent.videoUri == null) {

				videoUri = MainActivity.getSelectedVideoUri();
			} else
				videoUri = RecieveVideoIntent.videoUri;

		// The tutorial opens on every launch until its videoHelpFlag preference is set.
		if (isVideoHelpHidden() == false)
			startActivity(new Intent(this, videoHelpScreen));

		muted=false;	
		
		// These stay disabled until surfaceCreated has prepared the player and enables them.
		playButton.setEnabled(false);
		slowMotionButton.setEnabled(false);
		timer = new Timer();
		displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(
				displayMetrics);
		screenWidth = displayMetrics.widthPixels;
		screenHeight = displayMetrics.heightPixels;
		slowMotionActive = false;
		savedPosition=0;
	
		windowParams = getWindow().getAttributes();
		audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
		volumeLevel = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		// Stored as thirty times the stream volume, the scale that play() and MuteInSlowMotion
		// use. The slider below divides it back to the raw stream index.
		volumeLevel=volumeLevel*30;
		volumeBrightnessText = (TextView) findViewById(R.id.VolumeBrightnessValues);
		brightnessImage = (ImageView) findViewById(R.id.VolumeBrightnessImage);
		shakeAnimation = AnimationUtils.loadAnimation(this,
                R.anim.shake);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	    brightnessSlider  = (SeekBar) findViewById(R.id.brightness_slider);
	    volumeSlider  = (SeekBar) findViewById(R.id.volume_slider);
	    // Dividing by 30 gives the raw stream index back, e.g. stream volume 7 is stored as 210
	    // and shown as progress 7.
	    volumeSlider.setProgress(volumeLevel/30);
	
	    try {
	    	
	       // Maps the system brightness to a slider step and a level: raw 136 becomes 130, then
	       // 130/25 = 5.2 is cast to 5 for the slider, and the level is (5+1)*10 = 60. A raw value
	       // of 6 or less is not reduced, so 6 gives step 0 and level 10.
	       brightnessLevel = android.provider.Settings.System.getInt(
	               getContentResolver(), android.provider.Settings.System.SCREEN_BRIGHTNESS);
	       if(brightnessLevel>6) brightnessLevel=brightnessLevel-6;	
	       
	      brightnessLevel=(int)(brightnessLevel/25);
	      brightnessSlider.setProgress((int) brightnessLevel);
	      brightnessLevel=(brightnessLevel+1)*10;
	       
	    } 
	    catch (Settings.SettingNotFoundException e) {
	       // With no brightness setting, the level falls back to 60, the same value a slider step
	       // of 5 gives.
	       brightnessLevel=60;
	    }
		
		displayMetrics = new DisplayMetrics();
	
		getWindowManager().getDefaultDisplay().getMetrics(
				displayMetrics);

	}

		/**
		 * Reads the "slowmotion" preferences; the default is false, so the help screen opens while
		 * the key is absent.
		 */
		private boolean isVideoHelpHidden() {
			SharedPreferences settings = getApplicationContext()
					.getSharedPreferences("slowmotion", MODE_PRIVATE);
			return settings.getBoolean(videoHelpFlag, false);
		}
	
		
		public void UnHideIcons(View view) { // show the controls and restart the auto-hide timer
			restartHideTimer();
		}

		// Pause slow motion
		public void pause(View view) { 
			playPauseIcon.setVisibility(View.VISIBLE);
			speedText.setVisibility(View.GONE);
			muteButton.setVisibility(View.GONE);
			slowMotionActive = false;
			// The runnable is removed before the player is paused, so no further slow-motion step
			// restarts playback.
			handler.removeCallbacks(slowMoRunnable);
			pausedManually = false;
			if (mediaPlayer.isPlaying())
				mediaPlayer.pause();
		}

		
		// Play
		public void play(View view) { 
			// Acts only when the player is stopped. Any slow motion is ended first, so its
			// runnable can't pause the normal playback that follows.
			if (!mediaPlayer.isPlaying()) {
				if (slowMotionActive) {
					slowMotionActive = false;
					slowMotionPending = false;
					handler.removeCallbacks(slowMoRunnable);
				}
				restartHideTimer();
				synchronized (this) {
					mediaPlayer.start();
				}
				// Re-reads the stream volume in the x30 scale, so the mute icon checks match the
				// current volume.
				volumeLevel = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
				volumeLevel=volumeLevel*30;
				hideControls(view);
			}
		}

		// click on mute button
		public void MuteInSlowMotion(View view) {
			restartHideTimer();
			// Example: volumeLevel 210 lowers the stream 7 times, saves 210 and stores 25. The
			// next click takes the else branch and raises 7 steps. If volume starts below 30 and
			// nothing was saved, savedVolume is 0 and nothing is raised.
			if (volumeLevel >= 30) { 
				muteButton.setImageResource(R.drawable.ic_action_volume_muted);
				savedVolume = volumeLevel;
				for (int i = 0; i <volumeLevel / 30 ; i++) {
					audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
							AudioManager.ADJUST_LOWER, 0);
				
				}
				
				volumeLevel = 25;
				muted = true;
				volumeSlider.setProgress(0);
			} else {
				muted = false;
				for (int i = 0; i <savedVolume / 30 ; i++) {
					audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
							AudioManager.ADJUST_RAISE, 0);
				}

				volumeLevel = savedVolume;
				muteButton.setImageResource(R.drawable.ic_action_volume_on);
			}
		}

		// click on slow motion button
		public void PlaySlowMotion(View view) {
			restartHideTimer();
			showSpeedText(view);
			slowMotionActive = true;
			Log.d("Acme Logs", "Slow motion started");
			// Posted with no delay. pause, play, NextFrame, togglePlayback and surfaceDestroyed
			// remove it.
			handler.postDelayed(slowMoRunnable, 0);
		}

		// step forward by one frame
		public void NextFrame(View view) { 
			// Tells setControlsHidden(false) to skip showing the play icon once, since the video
			// is paused mid-step rather than by the user.
			framestepping = true;
			playPauseIcon.setVisibility(View.INVISIBLE);
			restartHideTimer();
			slowMotionActive = false;

			handler.removeCallbacks(slowMoRunnable);
			if (mediaPlayer.isPlaying())
				mediaPlayer.pause();

		
			int startPosition = mediaPlayer.getCurrentPosition();
			// Within the last 100 ms there is nothing left to step to, so it rewinds instead. With
			// a duration of 5000, a position of 4950 seeks to 0.
			if (startPosition > mediaPlayer.getDuration() - 100) {
				Log.d("foo", "seeking to 0 and returning");
				mediaPlayer.seekTo(0);
			}

			else {
				// Plays in 60 ms bursts until the reported position moves past startPosition. One
				// step can therefore advance more than a single frame, and this blocks the calling
				// thread until it exits.
				while (true) {
					Log.d("foo", "in loop");

					mediaPlayer.start();
					SystemClock.sleep(60);
					mediaPlayer.pause();
					if(mediaPlayer.getCurrentPosition()>startPosition)
						break;
				}

				}
			}

		// play for a moment to advance the video by about one frame
		final void stepFrame() {
			// Blocks the calling thread for 60 ms while the player runs.
			mediaPlayer.start();
			SystemClock.sleep(60);
			mediaPlayer.pause();
		}

		final void togglePlayback() { //toggle from playing to pause and paused to playing. In slow motion toggle is between playing and pause
			// Playing or slow motion pauses. Pausing from slow motion sets slowMotionPending, so
			// the next toggle restarts slow motion rather than normal play.
			if (mediaPlayer.isPlaying()||slowMotionActive){
				
				playPauseIcon.setVisibility(View.VISIBLE);
				if(slowMotionActive){
				speedText.setVisibility(View.GONE);
				muteButton.setVisibility(View.GONE);
				handler.removeCallbacks(slowMoRunnable);
				slowMotionPending=true;
				slowMotionActive=false;
				}
				else slowMotionPending =false;
				mediaPlayer.pause();
			}
				
			
			else if (slowMotionPending)
			{
				PlaySlowMotion(videoView);
				slowMotionActive=true;
		
			}
			
			else
				play(videoView);
	   }

		// click on slow motion increase button: shortens the delay between frames
		public void SlowMoIncrease(View view) {
			Log.d("Acme Logs",
					"clicked on plus");
			restartHideTimer();
			if (slowMotionActive) {
				// At 100 ms or less, a further increase leaves slow motion for normal speed. The
				// flags are cleared here as well, because play() clears them only when the player
				// is not already playing.
				if (slowMoDelay <= 100) {
					play(view);
					speedText.setVisibility(View.GONE);
	
					if (volumeLevel >= 30)
						muteButton
								.setImageResource(R.drawable.ic_action_volume_on);
					else
						muteButton.setImageResource(R.drawable.ic_action_volume_muted);		
					muteButton.setVisibility(View.GONE);
					slowMotionActive=false;
					slowMotionPending=false;
			
				}
				else {
						// Example: a delay of 200 becomes 150, and the label shows the divisor
						// speedMapper returns for 150.
						slowMoDelay -= 50;
						
						speedDivisor = toSpeedDivisor(slowMoDelay);
										
						speedText.setText("1/" + speedDivisor);
		
				}
			}
			
			else {
				slowMoIncreaseButton.startAnimation(shakeAnimation);
				
			}
				
		}

		// click on slow motion reduce button: lengthens the delay between frames
		public void SlowMoReduce(View view) {
			Log.d("Acme Logs",
					"clicked on Minus");
			restartHideTimer();
			if (slowMotionActive) {
				// At 1000 ms the delay can grow no longer, so the button only shakes.
				if (slowMoDelay >= 1000) { // upper limit on the delay
					slowMoReduceButton.startAnimation(shakeAnimation);
				} 
				else {
					slowMoDelay += 50;
				
					speedDivisor = toSpeedDivisor(slowMoDelay);
					
					speedText.setText("1/" + speedDivisor);
				}
			}
			else {
				// Outside slow motion, minus starts slow motion at delay 100, the fastest slow
				// speed that can be reached.
				slowMoDelay = 100;
				speedDivisor = toSpeedDivisor(slowMoDelay);
				PlaySlowMotion(videoView);

				speedText.setVisibility(View.VISIBLE);
			
				if (volumeLevel >= 30)
				{
					muteButton.setImageResource(R.drawable.ic_action_volume_on);
				}
				else
					muteButton
							.setImageResource(R.drawable.ic_action_volume_muted);
			
				
				muteButton.setVisibility(View.VISIBLE);
				speedText.setText("1/" + speedDivisor);
			}
		}

		private int toSpeedDivisor(int linearRate) {
			return speedMapper.getSpeedDivisor(linearRate);
		}

		/**
		 * Showing the controls restarts autoHideTimer and runs a new HideControls each time. The
		 * speed text and mute button come back only when slow motion is pending.
		 */
		public void setControlsHidden(boolean hidden) {// true hides all controls and icons, false shows them
			if (hidden == true) {
				controlsShown = false;
				playButton.setVisibility(View.INVISIBLE);
				speedText.setVisibility(View.INVISIBLE);
				muteButton.setVisibility(View.INVISIBLE);
				playPauseIcon.setVisibility(View.INVISIBLE);
				slowMoIncreaseButton.setVisibility(View.INVISIBLE);
				slowMoReduceButton.setVisibility(View.INVISIBLE);
				seekBar.setVisibility(View.INVISIBLE);
				durationText.setVisibility(View.INVISIBLE);
				positionText.setVisibility(View.INVISIBLE);
				forwardButton.setVisibility(View.INVISIBLE);

			}
			if (hidden == false) {

				controlsShown = true;
				autoHideTimer.restart();
				playButton.setVisibility(View.VISIBLE);	
				
				slowMoIncreaseButton.setVisibility(View.VISIBLE);
				if(slowMotionPending)
				{
					speedText.setVisibility(View.VISIBLE);
					
					if (volumeLevel >= 30)
					{
						muteButton.setImageResource(R.drawable.ic_action_volume_on);
					}
					else
						muteButton.setImageResource(R.drawable.ic_action_volume_muted);
				
					muteButton.setVisibility(View.VISIBLE);
					
				}
					// The play icon appears only while paused outside slow motion. framestepping
					// is consumed here, so only the first reveal after a frame step skips it.
					if(mediaPlayer != null && !mediaPlayer.isPlaying() && slowMotionActive==false) {
						if(framestepping==false)
						playPauseIcon.setVisibility(View.VISIBLE);
					framestepping=false;
					}
				
				slowMoReduceButton.setVisibility(View.VISIBLE);
				seekBar.setVisibility(View.VISIBLE);
				durationText.setVisibility(View.VISIBLE);
				positionText.setVisibility(View.VISIBLE);
				forwardButton.setVisibility(View.VISIBLE);
				HideControls hideControls = new HideControls(this);
				hideControls.execute("");
			}

		}


		/**
		 * Hides just the pause-state icon and the slow-motion widgets, unlike
		 * setControlsHidden(true), which hides every control.
		 */
		private void hideControls(View view) {
			playPauseIcon.setVisibility(View.GONE);
			speedText.setVisibility(View.GONE);
			muteButton.setVisibility(View.GONE);
		}

		private void showSpeedText(View view) {
			speedText.setVisibility(View.VISIBLE);
			if (volumeLevel >= 30)
				muteButton.setImageResource(R.drawable.ic_action_volume_on);
			else
				muteButton.setImageResource(R.drawable.ic_action_volume_muted);
			muteButton.setVisibility(View.VISIBLE);
			playPauseIcon.setVisibility(View.GONE);
			// The divisor is worked out from the current slowMoDelay, so re-entering slow motion
			// shows the speed that was last chosen.
			speedDivisor = speedMapper.getSpeedDivisor(slowMoDelay);
			speedText.setText("1/" + speedDivisor);
		}


		@Override
		public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

		}

		@SuppressWarnings("deprecation")
		@Override
		public void surfaceCreated(SurfaceHolder holder) {
			// A fresh player for each surface, since surfaceDestroyed releases the previous one.
			mediaPlayer = new MediaPlayer();

		
			try {

				mediaPlayer.setDisplay(holder);
				mediaPlayer.setDataSource(getApplicationContext(), videoUri);
				mediaPlayer.prepare();
				// Only a video taller than it is wide gets portrait. Square and wider videos get
				// landscape, e.g. 1080x1920 is portrait.
				if(mediaPlayer.getVideoHeight()>mediaPlayer.getVideoWidth())
				{
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
					landscape=false;
				}
				else 
				{
					landscape=true;
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
				}
				Log.d("Acme Logs",
						"Media Player is prepared now");
				if (mediaPlayer != null) {
					{

						videoView.setOnTouchListener(new VideoTouchListener(this));
						playButton.setEnabled(true);
						slowMotionButton.setEnabled(true);

						// The seek bar max is in milliseconds, so its progress can be set straight
						// to the player position.
						durationMs = mediaPlayer.getDuration();

						mediaPlayer.seekTo(savedPosition);
						
						currentPositionMs = mediaPlayer.getCurrentPosition();
						seekBar.setMax((int) durationMs);
						// Minutes, then the seconds left over, with no zero padding. A duration of
						// 125000 ms gives 2 minutes and 125 - 120 = 5 seconds, shown as "2:5".
						durationText
								.setText(String.format(
										"%d:%d",
										TimeUnit.MILLISECONDS
												.toMinutes((long) durationMs),
										TimeUnit.MILLISECONDS
												.toSeconds((long) durationMs)
												- TimeUnit.MINUTES
														.toSeconds(TimeUnit.MILLISECONDS
																.toMinutes((long) durationMs))));
						positionText
								.setText(String.format(
										"%d:%d",
										TimeUnit.MILLISECONDS
												.toMinutes((long) currentPositionMs),
										TimeUnit.MILLISECONDS
												.toSeconds((long) currentPositionMs)
												- TimeUnit.MINUTES
														.toSeconds(TimeUnit.MILLISECONDS
																.toMinutes((long) currentPositionMs))));
						seekBar.setProgress((int) currentPositionMs);
						seekBar.setClickable(true);
					
						// The first position update runs 100 ms later on the handler assigned in
						// onResume.
						handler.postDelayed(positionUpdater, 100);
						mediaPlayer.setOnSeekCompleteListener(this);
							mediaPlayer.setScreenOnWhilePlaying(true);

					}

				}

			} 
		
			catch (IOException e) {
				
				Log.d("Acme Logs","exception in preparing media player");

				new AlertDialog.Builder(context)
						.setMessage(R.string.dialogue_file_format)
						.setCancelable(true)
						.setNeutralButton(R.string.dialogue_ok,
								new HelpDialogClickListener(this)).show();

			}
			catch(Exception e)
			{
				startActivity(new Intent(getApplicationContext(), MainActivity.class));
			}

		}

		@Override
		public void surfaceDestroyed(SurfaceHolder holder) {
			slowMotionActive = false;
			Log.d("Acme Logs", "surface destroyed");
			// Both runnables are removed before the player is reset and released, so neither runs
			// against a released player.
			handler.removeCallbacks(positionUpdater);
			handler.removeCallbacks(slowMoRunnable);
			speedText.setVisibility(View.GONE);		
			muteButton.setVisibility(View.GONE);
			mediaPlayer.reset();
			mediaPlayer.release();
	
		}

	@Override
	public void onSeekComplete(MediaPlayer mp) {

	}

	/**
	 * Sorts a touch into a zone around the screen centre, checked in this order: pause,
	 * brightness, volume, then controls. On a 1920x1080 screen, pause covers x 810 to 1160 and y
	 * 240 to 840. Brightness covers x 20 to 810 with y 200 to 880, volume covers x 1160 to 1900 in
	 * the same band, and any other point shows the controls.
	 */
	final void classifyTouch(float xPos, float yPos) {

		float xCen = screenWidth / 2;
		float yCen = screenHeight / 2;

		if ((xPos < xCen + 200 && xPos > xCen - 150)

		&& (yPos < yCen + 300 && yPos > yCen - 300)) 
			touchZone=TouchZone.TouchForPause;				

		else if (xPos > 20 && xPos < xCen - 150 && yPos > 200 && yPos < screenHeight - 200) 
			touchZone=TouchZone.TouchForBrightness;
		else if (xPos < screenWidth - 20 && xPos > xCen + 200 && yPos > 200 && yPos < screenHeight - 200) 	
			touchZone=TouchZone.TouchForVolume;
		else
			touchZone = TouchZone.TouchForControls;												
	
	}

	final void restartHideTimer(){ // restart the auto-hide timer and show the controls if they are hidden
		
		autoHideTimer.restart();
		// setControlsHidden is called only when the controls are hidden, so repeated clicks don't
		// start more HideControls runs.
		if (controlsShown==false) setControlsHidden(false);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The timer created in onCreate is cancelled only here.
		timer.cancel();
	}

	@Override
	protected void onPause() {
		if (mediaPlayer != null) {
			// Kept so the next surfaceCreated can seek back to where playback stopped.
			savedPosition= mediaPlayer.getCurrentPosition();
		}
		super.onPause();
	}

	
	@Override
	protected void onResume() {
		super.onResume();
		// A new main-thread handler on every resume. Later posts and removals go through this
		// instance.
		handler = new Handler(getMainLooper());
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
}
