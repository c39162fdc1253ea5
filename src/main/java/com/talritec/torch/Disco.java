/*
 * A full-screen activity that keeps the screen on, sets brightness to full and starts a
 * DiscoThread given this activity. ColorCycleTask reads the colors array and reads and advances
 * colorIndex through that thread. The thread is interrupted on back, pause and stop.
 */
package com.talritec.torch;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

public class Disco extends Activity {
	
	WindowManager.LayoutParams windowParams;
	float dimBrightness = 0, fullBrightness = 1.0f, savedBrightness;
	/**
	 * An unstarted placeholder, so the interrupt calls have a non-null thread even before onCreate
	 * replaces it.
	 */
	Thread discoThread = new Thread();
	int counter = 0;
	protected int interval = 1000;
	
	// Disco Colors
	String colors[] = { "#FFFFFF", "#C0C0C0", "#FF00FF", "#00FFFF", "#FFFF00", "#0000FF", "#FF0000", "#000000" };
	/**
	 * Shared with ColorCycleTask, which keeps it between 0 and colors.length.
	 */
	int colorIndex = 0;
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
    	discoThread.interrupt();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		setContentView(R.layout.disco1);
		
		windowParams = getWindow().getAttributes();
		// Captured before the full-brightness override below replaces the window value.
		savedBrightness = windowParams.screenBrightness;

		// Set the screen to full brightness
		windowParams.screenBrightness = fullBrightness;
		getWindow().setAttributes(windowParams);
		
		discoThread = new DiscoThread(this);
		discoThread.start();

	}

	@Override
	protected void onPause() {
		super.onPause();
		// Interrupted in onPause, onStop and onBackPressed, so more than one interrupt can reach
		// the same thread.
		discoThread.interrupt();
	}

	@Override
	protected void onStop() {
		super.onStop();
		discoThread.interrupt();
	}
}
