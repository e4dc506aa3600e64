/*
 * Dismisses the dialog first and then finishes the given PlayVideo, so the window is gone before
 * the activity closes.
 */
package com.cyletor.slowmotionplayer;

import android.content.DialogInterface;

/** OK of the dialog for a file that can't be played: closes it and leaves the player. */
public class HelpDialogClickListener implements DialogInterface.OnClickListener {

	private final PlayVideo playVideo;

	public HelpDialogClickListener(PlayVideo playVideo) {
		this.playVideo = playVideo;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		playVideo.finish();
	}
}
