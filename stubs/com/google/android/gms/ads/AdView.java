// Stand-in for the ads library's banner view, which no registry here serves: a plain View that
// the layout inflates and that shows no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Extends View, while the real AdView is a ViewGroup that hosts the ad.
 */
public class AdView extends View {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void loadAd(AdRequest adRequest) {
		// No ad network here: nothing is loaded.
	}
}
