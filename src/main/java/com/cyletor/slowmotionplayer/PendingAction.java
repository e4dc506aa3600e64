/*
 * Enumerates pending actions; NotSet is the only one defined.
 */
package com.cyletor.slowmotionplayer;

public enum PendingAction {
	NotSet
}
