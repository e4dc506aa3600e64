/*
 * Sets the help key and screen in its constructor, before onCreate; its own key keeps its help
 * apart from PlayVideo's.
 */
package com.cyletor.slowmotionplayer;

/**
 * The player for API 14 and up. It differs from PlayVideo only in its first-run help: the
 * three-page AppTutorial, hidden once "dontShowAgainVideoHelp14" is set.
 */
public class PlayVideo2 extends PlayVideo {

	public PlayVideo2() {
		videoHelpFlag = "dontShowAgainVideoHelp14";
		videoHelpScreen = AppTutorial.class;
	}
}
