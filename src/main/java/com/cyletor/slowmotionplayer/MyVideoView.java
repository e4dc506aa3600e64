/*
 * Video view that times successive redraws, calling measureFps from both draw and onDraw before
 * the normal drawing.
 */
package com.cyletor.slowmotionplayer;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.VideoView;

public class MyVideoView extends VideoView 
{
	private final double nanosPerSecond = 1000000000.0;
	private long lastFrameTime = 0;

	String speedTag = "servespeed";
	/**
	 * Returns frames per second as the reciprocal of the seconds since the previous call; a
	 * 16,666,667 ns gap gives about 60.
	 */
	private double measureFps()
	{
		long thisTime = System.nanoTime();
		double seconds = (thisTime - lastFrameTime) / nanosPerSecond;
		lastFrameTime = thisTime;
		return 1.0/seconds;
	}

	public MyVideoView(Context context) {
		super(context);
		// VideoView is a SurfaceView, which skips drawing by default; clearing this flag lets
		// onDraw run.
		setWillNotDraw(false);
	}

	public MyVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setWillNotDraw(false);
	}

	public MyVideoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setWillNotDraw(false);
	}

	@Override
	public void draw(Canvas canvas) {
		measureFps();
		super.draw(canvas);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		measureFps();
		super.onDraw(canvas);
	}
}
