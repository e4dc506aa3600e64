/*
 * Opens the player the way the app does, by picking a video on the main screen, then drives it
 * with clicks, synthetic touches and a virtual clock. ShadowMediaPlayer plays VIDEO as a 125000 ms
 * file whose position follows the main looper's clock, so idle() advances playback time.
 * AsyncTasks wait in a paused executor until a test runs them, which keeps HideControls from
 * hiding the controls mid-test. The surface callbacks are called by hand, because the fake surface
 * holder never calls them itself.
 */
package com.cyletor.slowmotionplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSurfaceView.FakeSurfaceHolder;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.time.Duration;

/**
 * At the default density these dp are pixels, so touch coordinates address a 1920 by 1080 screen
 * whose centre is 960, 540.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp")
public class PlayerTest {

	static final Uri VIDEO = Uri.parse("content://media/external/video/media/7");
	PausedExecutorService background = new PausedExecutorService();
	ActivityController<? extends PlayVideo> controller;
	PlayVideo player;

	@Before
	public void setUp() {
		MainActivity.selectedVideoUri = null;
		RecieveVideoIntent.videoUri = null;
		ShadowPausedAsyncTask.overrideExecutor(background);
		// VIDEO gets a duration of 125000 ms and no preparation delay, and the music stream starts
		// at 7, the base of the mute and touch tests.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), VIDEO),
				new MediaInfo(125000, 0));
		((AudioManager) RuntimeEnvironment.getApplication().getSystemService(Activity.AUDIO_SERVICE))
				.setStreamVolume(AudioManager.STREAM_MUSIC, 7, 0);
	}

	// Picks VIDEO on the main screen and opens the player that it starts.
	Intent pickVideo() {
		MainActivity main = MainActivityTest.launch();
		main.findViewById(R.id.chooseVideo).performClick();
		shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivity(), Activity.RESULT_OK,
				new Intent().setData(VIDEO));
		// Returns the player intent that MainActivity started, without building the player.
		return shadowOf(main).getNextStartedActivity();
	}

	PlayVideo open(Class<? extends PlayVideo> type, Intent intent) {
		controller = Robolectric.buildActivity(type, intent).setup();
		player = controller.get();
		// Each open also signals surfaceCreated, which the fake holder never does by itself.
		surface(true);
		return player;
	}

	PlayVideo open() {
		return open(PlayVideo2.class, pickVideo());
	}

	void surface(boolean created) {
		FakeSurfaceHolder holder = shadowOf((SurfaceView) player.findViewById(R.id.videoView)).getFakeSurfaceHolder();
		for (SurfaceHolder.Callback callback : holder.getCallbacks())
			if (created)
				callback.surfaceCreated(holder);
			else
				callback.surfaceDestroyed(holder);
	}

	void click(int id) {
		click(player, id);
	}

	static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
	}

	String text(int id) {
		return ((TextView) player.findViewById(id)).getText().toString();
	}

	int visibility(int id) {
		return player.findViewById(id).getVisibility();
	}

	static void idle(long ms) {
		// Advances the main looper's clock and runs what falls due, so playback and posted
		// runnables move by ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	void touch(float x, float y, float toX, float toY) {
		View video = player.findViewById(R.id.videoView);
		// Three events, all at time 0: the one move decides and applies the gesture, and the
		// release completes it.
		video.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		video.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, toX, toY, 0));
		video.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, toX, toY, 0));
	}

	int streamVolume() {
		return ((AudioManager) player.getSystemService(Activity.AUDIO_SERVICE)).getStreamVolume(AudioManager.STREAM_MUSIC);
	}

	@Test
	public void firstRunHelpUntilDoneOrDontShowAgain() {
		Intent intent = pickVideo();
		open(PlayVideo2.class, intent);
		// PlayVideo2's first open starts AppTutorial; next moves on, and previous twice reaches
		// page 1 and toasts.
		AppTutorial help = MainActivityTest.follow(player, AppTutorial.class);
		click(help, R.id.imageButton1);
		click(help, R.id.previous);
		click(help, R.id.previous);
		assertEquals("You are on help 1", ShadowToast.getTextOfLatestToast());
		click(help, R.id.imageButton1);
		click(help, R.id.imageButton1);
		assertEquals("HELP 3/3", ((TextView) help.findViewById(R.id.StepNumber)).getText().toString());
		// Done on page 3 finishes the help and sets PlayVideo2's key.
		click(help, R.id.imageButton1);
		assertTrue(help.isFinishing());
		assertTrue(MainActivityTest.prefs("slowmotion").getBoolean("dontShowAgainVideoHelp14", false));
		assertNull(shadowOf(open(PlayVideo2.class, intent)).getNextStartedActivity());

		// PlayVideo uses its own key and the two-page help, so it still prompts.
		AppTutorialBelow14 below14 = MainActivityTest.follow(open(PlayVideo.class, intent), AppTutorialBelow14.class);
		// 125000 ms shows as 2:5.
		assertEquals("2:5", text(R.id.textView2));
		click(below14, R.id.dontShowAgain);
		assertTrue(MainActivityTest.prefs("slowmotion").getBoolean("dontShowAgainVideoHelp1", false));
		assertNull(shadowOf(open(PlayVideo.class, intent)).getNextStartedActivity());
	}

	@Test
	public void openingShowsDurationPositionAndResumesWhereItPaused() {
		open();
		assertEquals("2:5", text(R.id.textView2));
		assertEquals("0:0", text(R.id.textView1));
		assertEquals(125000, ((SeekBar) player.findViewById(R.id.seekBar1)).getMax());
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, player.getRequestedOrientation());
		click(R.id.play);
		// After 2500 ms of play, pausing and destroying the surface, then resuming with a new one,
		// keeps the position: 2500 ms reads 0:2.
		idle(2500);
		controller.pause();
		surface(false);
		controller.resume();
		surface(true);
		idle(200);
		assertEquals("0:2", text(R.id.textView1));
		assertEquals(2500, player.mediaPlayer.getCurrentPosition(), 100);
	}

	@Test
	public void unreadableFileShowsDialogWhoseOkLeaves() {
		// setDataSource of VIDEO throws, as for a format the device can't read.
		ShadowMediaPlayer.addException(DataSource.toDataSource(RuntimeEnvironment.getApplication(), VIDEO),
				new IOException("bad format"));
		open();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(player.getString(R.string.dialogue_file_format), shadowOf(dialog).getMessage().toString());
		// The neutral button must close both the dialog and the player; idle(0) lets the dismissal
		// settle.
		dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		idle(0);
		assertFalse(dialog.isShowing());
		assertTrue(player.isFinishing());
	}

	@Test
	public void otherFailureReturnsToMainScreen() {
		// An intent with no data and no earlier choice sends the user back to MainActivity.
		open(PlayVideo2.class, new Intent());
		assertEquals(MainActivity.class.getName(), shadowOf(player).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void playAndPause() {
		open();
		click(R.id.play);
		assertTrue(player.mediaPlayer.isPlaying());
		// The large play_pause icon hides while playing and shows when paused.
		assertEquals(View.GONE, visibility(R.id.play_pause));
		// Clicking the speed label pauses normal play.
		click(R.id.slowmotion_text);
		assertFalse(player.mediaPlayer.isPlaying());
		assertEquals(View.VISIBLE, visibility(R.id.play_pause));
	}

	@Test
	public void slowMotionStepsAtItsSpeedWithinLimits() {
		open();
		click(R.id.slowmotion);
		// Slow motion starts at 1/4, a 200 ms delay.
		assertEquals("1/4", text(R.id.slowmotion_text));
		idle(1000);
		// 200 ms between 60 ms steps: about a fifth of the time passes in the video.
		int position = player.mediaPlayer.getCurrentPosition();
		assertTrue(position >= 240 && position <= 420);
		assertFalse(player.mediaPlayer.isPlaying());
		click(R.id.SlowMotionIncrease);
		click(R.id.SlowMotionIncrease);
		// Two increases take 200 to 100 ms, shown as 1/2.
		assertEquals("1/2", text(R.id.slowmotion_text));
		click(R.id.SlowMotionIncrease);
		// A third increase leaves slow motion for normal play.
		assertTrue(player.mediaPlayer.isPlaying());
		assertEquals(View.GONE, visibility(R.id.slowmotion_text));
		click(R.id.SlowMotionIncrease);
		// Increasing past normal play animates the button.
		assertNotNull(player.findViewById(R.id.SlowMotionIncrease).getAnimation());

		// The first reduce goes from normal play back to 1/2.
		click(R.id.slowmoreduce);
		assertEquals("1/2", text(R.id.slowmotion_text));
		for (int i = 0; i < 18; i++)
			click(R.id.slowmoreduce);
		// 18 steps of 50 ms take 100 to 1000 ms, shown as 1/20, the slowest.
		assertEquals("1/20", text(R.id.slowmotion_text));
		assertNull(player.findViewById(R.id.slowmoreduce).getAnimation());
		click(R.id.slowmoreduce);
		// Past 1/20 the label stays and the button animates.
		assertEquals("1/20", text(R.id.slowmotion_text));
		assertNotNull(player.findViewById(R.id.slowmoreduce).getAnimation());
	}

	@Test
	public void nextFrameStepsAndGoesBackToStartAtTheEnd() {
		open();
		click(R.id.forward);
		int position = player.mediaPlayer.getCurrentPosition();
		// One step moves under 200 ms and leaves the video paused.
		assertTrue(position > 0 && position < 200);
		assertFalse(player.mediaPlayer.isPlaying());
		// 50 ms before the end, a step goes back to 0.
		player.mediaPlayer.seekTo(124950);
		idle(0);
		click(R.id.forward);
		idle(0);
		assertEquals(0, player.mediaPlayer.getCurrentPosition());
	}

	@Test
	public void muteInSlowMotionAndBack() {
		open();
		click(R.id.slowmotion);
		ImageButton mute = player.findViewById(R.id.Mute);
		click(R.id.Mute);
		// Robolectric's stream lowers to 1 at the least, and raises from there.
		assertEquals(1, streamVolume());
		assertEquals(R.drawable.ic_action_volume_muted, shadowOf(mute.getDrawable()).getCreatedFromResId());
		click(R.id.Mute);
		assertEquals(8, streamVolume());
		assertEquals(R.drawable.ic_action_volume_on, shadowOf(mute.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void positionFollowsPlayback() {
		open();
		click(R.id.play);
		idle(1500);
		assertEquals("0:1", text(R.id.textView1));
		// Within 100 ms of 1500, the elapsed idle time.
		assertEquals(1500, ((SeekBar) player.findViewById(R.id.seekBar1)).getProgress(), 100);
	}

	@Test
	public void touchTogglesAndSetsBrightnessVolumeAndPosition() {
		open();
		// Taps at the centre toggle play.
		touch(960, 540, 960, 540);
		assertTrue(player.mediaPlayer.isPlaying());
		touch(960, 540, 960, 540);
		assertFalse(player.mediaPlayer.isPlaying());

		float brightness = player.brightnessLevel;
		// A 270 px drag up on the left adds 5 brightness steps, 50%, capped at 100%.
		touch(300, 540, 300, 270);
		assertEquals(Math.min(100, brightness + 50) / 100f, player.getWindow().getAttributes().screenBrightness, 0.001);
		// A 108 px drag down on the right takes 7 to 4, which a maximum of 15 gives: 108 × 2 × 15
		// / 1080 = 3.
		touch(1700, 540, 1700, 648);
		assertEquals(4, streamVolume());
		assertEquals(4, ((SeekBar) player.findViewById(R.id.volume_slider)).getProgress());

		View video = player.findViewById(R.id.videoView);
		video.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 600, 100, 0));
		video.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 792, 100, 0));
		// 192 of 1920 px is a tenth of 125000 ms: 12500 ms, shown as 0:12 while dragging.
		assertEquals("0:12", text(R.id.seekTime));
		assertEquals(View.VISIBLE, visibility(R.id.seekTime));
		video.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 792, 100, 0));
		idle(0);
		// The seek happens only on release.
		assertEquals(12500, player.mediaPlayer.getCurrentPosition());
		assertEquals(View.GONE, visibility(R.id.seekTime));
	}

	@Test
	public void touchZones() {
		open();
		// Pairs such as x 809 and 811, or 1159 and 1161, pin where the zones change.
		float[][] points = {{960, 540}, {811, 241}, {809, 540}, {300, 199}, {10, 540}, {1161, 540}, {1901, 540}, {1159, 841}};
		TouchZone[] zones = {TouchZone.TouchForPause, TouchZone.TouchForPause, TouchZone.TouchForBrightness,
				TouchZone.TouchForControls, TouchZone.TouchForControls, TouchZone.TouchForVolume,
				TouchZone.TouchForControls, TouchZone.TouchForControls};
		for (int i = 0; i < points.length; i++) {
			player.classifyTouch(points[i][0], points[i][1]);
			assertEquals("touch " + i, zones[i], player.touchZone);
		}
	}

	@Test
	public void controlsHideAfterTheLastTouchAndShowAgain() {
		open();
		touch(10, 10, 10, 10);
		assertEquals(View.VISIBLE, visibility(R.id.seekBar1));
		idle(2000);
		// The second tap restarts the timer 2000 ms in, so hiding must wait for 3000 ms after it.
		touch(10, 10, 10, 10);
		long lastTouch = SystemClock.uptimeMillis();
		// Runs HideControls; SystemClock.sleep advances Robolectric's clock instead of blocking.
		background.runAll();
		// Runs onPostExecute, which is posted to the main looper.
		idle(0);
		assertTrue(SystemClock.uptimeMillis() >= lastTouch + AutoHideTimer.HIDE_AFTER_MS);
		assertEquals(View.INVISIBLE, visibility(R.id.seekBar1));
		assertEquals(View.INVISIBLE, visibility(R.id.play));
		((ViewGroup) player.findViewById(android.R.id.content)).getChildAt(0).performClick();
		// After a click on the layout's root view, the controls show again.
		assertEquals(View.VISIBLE, visibility(R.id.seekBar1));
		assertEquals(View.VISIBLE, visibility(R.id.play));
	}
}
