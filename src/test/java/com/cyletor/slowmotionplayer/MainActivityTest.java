/*
 * Drives the main screen in Robolectric: each launch() builds a new MainActivity, which counts as
 * one app launch, and follow() checks and starts the activity it asked for. Preferences persist
 * between launches within a test, so the rating prompt is traced across first, second and later
 * launches. Static video choices are cleared before each test because they outlive the activities.
 */
package com.cyletor.slowmotionplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	static final Uri OLD_VIDEO = Uri.parse("content://media/external/video/media/1");
	static final Uri NEW_VIDEO = Uri.parse("content://media/external/video/media/2");

	@Before
	public void clearChoice() {
		MainActivity.selectedVideoUri = null;
		RecieveVideoIntent.videoUri = null;
	}

	/**
	 * setup() takes the activity through create, start and resume, so onCreate's launch counting
	 * and prompt have run.
	 */
	static MainActivity launch() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	static SharedPreferences prefs(String name) {
		// Mode 0 is MODE_PRIVATE, as AppRaterNew uses.
		return RuntimeEnvironment.getApplication().getSharedPreferences(name, 0);
	}

	static <T extends Activity> T follow(Activity from, Class<T> type) {
		// Fails on a null intent if nothing was started; the new activity gets that exact intent,
		// data included.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	@Test
	public void launchShowsButtonsAndAdAndCountsLaunches() {
		MainActivity main = launch();
		assertEquals("Choose Video", ((Button) main.findViewById(R.id.chooseVideo)).getText().toString());
		assertTrue(main.findViewById(R.id.adView) instanceof AdView);
		// The first launch counts 1 and starts nothing; the prompt waits for a count of 2.
		assertEquals(1, prefs("apprater").getLong("launch_count", 0));
		assertNull(shadowOf(main).getNextStartedActivity());
		launch();
		assertEquals(2, prefs("apprater").getLong("launch_count", 0));
	}

	@Test
	public void ratePromptFromSecondLaunchOpensStoreAndStopsAsking() {
		launch();
		// The second launch is the first to start AppRaterNew.
		AppRaterNew rater = follow(launch(), AppRaterNew.class);
		rater.findViewById(R.id.rateNow).performClick();
		Intent store = shadowOf(rater).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=com.cyletor.slowmotionplayer", store.getDataString());
		assertTrue(rater.isFinishing());
		// With the flag set, a third launch starts nothing.
		assertNull(shadowOf(launch()).getNextStartedActivity());
	}

	@Test
	public void ratePromptLaterAsksAgainNeverDoesNot() {
		launch();
		AppRaterNew rater = follow(launch(), AppRaterNew.class);
		rater.findViewById(R.id.later).performClick();
		assertTrue(rater.isFinishing());
		// Later sets no flag, so the next launch prompts again.
		rater = follow(launch(), AppRaterNew.class);
		rater.findViewById(R.id.never).performClick();
		assertTrue(rater.isFinishing());
		assertTrue(prefs("apprater").getBoolean("dontshowagain_apprater", false));
		assertNull(shadowOf(launch()).getNextStartedActivity());
	}

	@Test
	public void chosenVideoOpensPlayerAndCancelledPickKeepsOldChoice() {
		MainActivity main = launch();
		main.findViewById(R.id.chooseVideo).performClick();
		Intent pick = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
		assertEquals("video/*", pick.getType());
		// receiveResult hands the picker's result to MainActivity as if the picker had returned.
		shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(OLD_VIDEO));
		assertEquals(OLD_VIDEO, MainActivity.selectedVideoUri);
		assertEquals(PlayVideo2.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

		main.findViewById(R.id.chooseVideo).performClick();
		pick = shadowOf(main).getNextStartedActivity();
		// A cancelled pick with null data keeps the old choice and starts nothing.
		shadowOf(main).receiveResult(pick, Activity.RESULT_CANCELED, null);
		assertEquals(OLD_VIDEO, MainActivity.selectedVideoUri);
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void helpPagesThroughThreePages() {
		MainActivity main = launch();
		main.findViewById(R.id.help).performClick();
		AppTutorialWithoutCheck help = follow(main, AppTutorialWithoutCheck.class);
		TextView step = help.findViewById(R.id.StepNumber);
		Button next = help.findViewById(R.id.imageButton1);
		// Previous on page 1 only shows a toast.
		help.findViewById(R.id.previous).performClick();
		assertEquals("You are on help 1", ShadowToast.getTextOfLatestToast());
		next.performClick();
		next.performClick();
		assertEquals("HELP 3/3", step.getText().toString());
		assertEquals("Done", next.getText().toString());
		// Done on page 3 finishes without advancing the page.
		next.performClick();
		assertEquals("HELP 3/3", step.getText().toString());
		assertTrue(help.isFinishing());
	}

	@Test
	public void helpBelow14HasTwoPages() {
		// Built directly, with no intent, since the main screen's help button opens the three-page
		// help.
		AppTutorialWithoutCheckBelow14 help = Robolectric.buildActivity(AppTutorialWithoutCheckBelow14.class).setup().get();
		TextView step = help.findViewById(R.id.StepNumber);
		assertEquals("HELP 1/2", step.getText().toString());
		help.findViewById(R.id.imageButton1).performClick();
		assertEquals("HELP 2/2", step.getText().toString());
		help.findViewById(R.id.previous).performClick();
		assertEquals("HELP 1/2", step.getText().toString());
		// Dismiss finishes the help from page 1.
		help.findViewById(R.id.dismiss).performClick();
		assertTrue(help.isFinishing());
	}

	@Test
	public void shareSendsSubjectAndText() {
		MainActivity main = launch();
		main.findViewById(R.id.share).performClick();
		Intent share = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("text/plain", share.getType());
		assertEquals("Video Slow Motion Player", share.getStringExtra(Intent.EXTRA_SUBJECT));
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Download the slow motion app"));
	}

	@Test
	public void exitEndsTheProcess() {
		MainActivity main = launch();
		// Starts at -1 so the test fails if exit is never called.
		int[] status = {-1};
		// System.exit asks the security manager first; throwing from checkExit records the code
		// and stops the exit so the test process survives.
		SecurityManager old = System.getSecurityManager();
		System.setSecurityManager(new SecurityManager() {
			// Allowing every permission lets the finally block put the old manager back.
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int code) {
				status[0] = code;
				throw new SecurityException("exit");
			}
		});
		// The SecurityException thrown by checkExit is caught and dropped; the status holds the
		// result.
		try {
			main.findViewById(R.id.exit).performClick();
		} catch (RuntimeException expected) {
		} finally {
			System.setSecurityManager(old);
		}
		assertEquals(0, status[0]);
	}

	@Test
	public void videoFromAnotherAppOpensPlayer() {
		Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(NEW_VIDEO, "video/mp4");
		// Checks the manifest: a VIEW of video/mp4 resolves to RecieveVideoIntent.
		assertEquals(RecieveVideoIntent.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
				.resolveActivity(view, 0).activityInfo.name);
		// An older main-screen choice is set to show that the received URI takes precedence.
		MainActivity.selectedVideoUri = OLD_VIDEO;
		RecieveVideoIntent receiver = Robolectric.buildActivity(RecieveVideoIntent.class, view).setup().get();
		assertEquals(NEW_VIDEO, RecieveVideoIntent.videoUri);
		assertTrue(receiver.isFinishing());
		PlayVideo2 player = follow(receiver, PlayVideo2.class);
		assertEquals(NEW_VIDEO, player.videoUri);
		assertFalse(player.isFinishing());
	}
}
