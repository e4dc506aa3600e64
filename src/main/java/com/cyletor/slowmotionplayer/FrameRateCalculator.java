/*
 * Turns the slow-motion delay into the n of the 1/n label; integer division makes a delay off the
 * grid, such as 120 ms, show 1/2.
 */
package com.cyletor.slowmotionplayer;

public class FrameRateCalculator {

	int getSpeedDivisor(int linearRate) {
		// Maps the slow-motion frame delay to the divisor shown as "1/n". For example, 100 ms
		// gives 2, 150 ms gives 3 and 1000 ms gives 20, so the 100–1000 ms range in 50 ms
		// steps shows 1/2 through 1/20.
		return 2 + (linearRate - 100) / 50;
	}
}
