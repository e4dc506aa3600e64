/*
 * classifyTouch sets one of these on each press, before any move.
 */
package com.cyletor.slowmotionplayer;

/** Where a touch began, as PlayVideo.classifyTouch sorts it. */
public enum TouchZone {
	NotSet, TouchForPause, TouchForBrightness, TouchForVolume, TouchForControls
}
