/*
 * Splash screen: shows the splash layout without a title bar and runs a Handler loop that opens
 * InformationActivity and then finishes itself.
 */
package com.torbeza.ringtones.sounds.galaxys2tones;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;

public class FirstActivity extends Activity {
	private Handler mHandler;
	private int i;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.splash);

		mHandler = new Handler();
		mHandler.post(mUpdate);
	}

	// Ticks every 70 ms; after 22 ticks the splash moves on to the info screen
	private Runnable mUpdate = new Runnable() {

		@Override
		public void run() {
			// The first tick runs at once, so tick 22 comes after 21 delays, about 1470 ms. The
			// next tick is posted before the check, which is why removeCallbacks is needed to stop
			// it.
			i++;
			mHandler.postDelayed(this, 70);
			if (i == 22) {
				mHandler.removeCallbacks(mUpdate);
				startActivity(new Intent(FirstActivity.this,InformationActivity.class));
				finish();
			} 
		}
	};

	@Override
	public void onDestroy() {
		super.onDestroy();
		mHandler.removeCallbacks(mUpdate);
	}
}
