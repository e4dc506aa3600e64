/*
 * NotSet lasts until a drag passes the slop, and returns on release.
 */
package com.cyletor.slowmotionplayer;

/** What a drag on the video does, decided by VideoTouchListener once the finger has moved. */
public enum GestureMode {
	NotSet, Seek, Brightness, Volume
}
