/*
 * Finds the launcher activity that the manifest declares, starts it through resume, and prints its
 * title and each leaf of its view tree.
 */
package com.cyletor.slowmotionplayer;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app in its host, Robolectric: the launcher activity that the manifest names, and
 * prints what its screen shows. Run with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		String name = RuntimeEnvironment.getApplication().getPackageName();
		// Null if the manifest declares no launcher activity, which then fails on the next line.
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(name);
		// asSubclass throws if the launcher class is not an Activity.
		Class<? extends Activity> type = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(type, launch).setup().get();
		System.out.println("Started " + type.getSimpleName() + " (" + activity.getTitle() + ")");
		print(activity.findViewById(android.R.id.content));
	}

	private static void print(View view) {
		// Buttons are TextViews, so they print their text; other leaves print their class, such as
		// AdView, and groups print nothing but their children, depth first.
		if (view instanceof TextView)
			System.out.println("  [" + ((TextView) view).getText() + "]");
		else if (!(view instanceof ViewGroup))
			System.out.println("  " + view.getClass().getSimpleName());
		else
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i));
	}
}
